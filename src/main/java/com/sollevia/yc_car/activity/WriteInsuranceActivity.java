/*
 * Builds a cargo insurance application and sends it in three server steps. getConfig loads the
 * insurer name and rate and reveals the form; submit sends the form with the pay password and gets
 * back a policy id; confirm sends that id with the SMS code. The premium shown on screen and in
 * both dialogs comes from setPremium, which reruns when the cargo value or the rate changes. The
 * order list, car shapes and cargo types are fetched on each tap and only fill fields. The
 * holder-type radio buttons decide which id field is shown, checked and sent.
 */
package com.sollevia.yc_car.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.fastlib.widget.SimpleTextWatcher;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.ChooseOrderListAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.CarShapeBean;
import com.sollevia.yc_car.bean.net.GoodTypeBean;
import com.sollevia.yc_car.bean.net.OrderListBean;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.InfoApi;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.helper.SimpleNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.PasswordEditText;
import com.sollevia.yc_car.window.InputCodeDialog;
import com.sollevia.yc_car.window.InputPwdDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 填写投保信息: a cargo policy for a trip, optionally tied to one of the user's orders (which
 * fills the route and cargo). The premium is the cargo value times the rate of the insurance
 * configuration. Submitting asks for the pay password, then for the SMS code that confirms the
 * payment.
 */
public class WriteInsuranceActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_about_order)
    TextView mTvAboutOrder;
    @BindView(R.id.et_startAddress)
    EditText mEtStartAddress;
    @BindView(R.id.et_endAddress)
    EditText mEtEndAddress;
    @BindView(R.id.et_name)
    EditText mEtName; // 投保人
    @BindView(R.id.et_address)
    EditText mEtAddress; // 投保人地址
    @BindView(R.id.rb1)
    RadioButton mRb1; // 个人
    @BindView(R.id.rb2)
    RadioButton mRb2; // 企业
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.et_sfz)
    EditText mEtSfz;
    @BindView(R.id.et_company_code)
    EditText mEtCompanyCode;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.tv_car_shape)
    TextView mTvCarShape;
    @BindView(R.id.et_time)
    EditText mEtTime; // 起运日期
    @BindView(R.id.tv_good_type)
    TextView mTvGoodType;
    @BindView(R.id.et_good_name)
    EditText mEtGoodName;
    @BindView(R.id.et_money)
    EditText mEtMoney; // 货物价值，即保额
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.layout_person)
    LinearLayout mLayoutPerson;
    @BindView(R.id.layout_company)
    LinearLayout mLayoutCompany;
    @BindView(R.id.et_good_weight)
    EditText mEtGoodWeight;
    @BindView(R.id.et_good_volume)
    EditText mEtGoodVolume;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_fv)
    TextView mFv; // 费率
    @BindView(R.id.tv_bx_fy)
    TextView mBxFy; // 保险费用

    /**
     * Both stay empty unless setOrder runs, and submit sends them as they are; mOrderKey is also
     * the text shown for the chosen order.
     */
    private String mOrderKey = "", mOrderId = "";
    /**
     * The insurer name from the configuration, sent back unchanged with the application.
     */
    private String mSaferName = "";
    /**
     * 费率 of the configuration, a fraction of the cargo value.
     */
    private BigDecimal mRate = BigDecimal.ZERO;
    /**
     * The premium as a two-decimal string, shared by the fee labels and both payment dialogs; it
     * stays 0.00 until a value and a rate are known.
     */
    private String mPremium = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_insurance);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("填写投保信息");
        // The start date defaults to today, as yyyy-MM-dd.
        mEtTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        // Attached before mRb1 is checked, so that check can reach it and toggle the person and
        // company sections.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean person = checkedId == R.id.rb1;
                mLayoutPerson.setVisibility(person ? View.VISIBLE : View.GONE);
                mLayoutCompany.setVisibility(person ? View.GONE : View.VISIBLE);
            }
        });
        mRb1.setChecked(true);
        // Each edit of the cargo value recomputes the premium, so the labels follow the text as it
        // is typed.
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                setPremium();
            }
        });
        // The form stays hidden until this answers with the service open.
        getConfig();
    }

    @OnClick({R.id.iv_back, R.id.tv_about_order, R.id.tv_car_shape, R.id.tv_good_type, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_about_order:
                chooseOrder();
                break;
            case R.id.tv_car_shape:
                chooseCarShape();
                break;
            case R.id.tv_good_type:
                chooseGoodType();
                break;
            case R.id.tv_confirm:
                // The pay password is asked for only when every required field is filled.
                if (checkInput()) {
                    inputPwd();
                }
                break;
        }
    }

    /**
     * 保险配置: the form opens only when the service is open ("isopen" "1"), with the insurer's
     * name and the rate.
     */
    private void getConfig() {
        ApiManager.getInstance().createApi(InfoApi.class)
                .getInsuranceConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            // A failed response leaves the form hidden and the screen open.
                            if (!json.optBoolean("success")) {
                                ToastUtils.showToast(json.optString("tips"));
                                return;
                            }
                            JSONObject field = json.getJSONObject("field");
                            // Any value other than "1", including a missing one, closes the
                            // screen.
                            if (!"1".equals(field.optString("isopen"))) {
                                ToastUtils.showToast("保险服务暂未开通");
                                finish();
                                return;
                            }
                            mSaferName = field.optString("safername");
                            // A missing rate parses as 0, which prices everything at 0.00; a
                            // non-numeric or empty one throws and ends in the parse-error toast.
                            mRate = new BigDecimal(field.optString("rate", "0"));
                            // The rate is shown per mille: 0.0006 moves three places to 0.6 and
                            // prints 费率：0.6‰, and stripTrailingZeros turns 0.00100 into 1.
                            mFv.setText(String.format("费率：%s‰", mRate.movePointRight(3).stripTrailingZeros().toPlainString()));
                            // Reruns because a cargo value typed before the rate arrived was
                            // priced at rate 0.
                            setPremium();
                            mLayoutContent.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保险费用 = 货物价值 × 费率, to the fen, rounded half up.
     */
    private void setPremium() {
        BigDecimal money;
        try {
            // Empty or non-numeric text counts as 0, so the labels show 0.00 instead of failing.
            money = new BigDecimal(mEtMoney.getText().toString().trim());
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        // e.g. 20000 × 0.0006 = 12.0000 becomes 12.00, and 12345 × 0.0003 = 3.7035 rounds half up
        // to 3.70.
        mPremium = money.multiply(mRate).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        mBxFy.setText(String.format("保险费用：%s元", mPremium));
        mTvPay.setText(String.format("¥%s", mPremium));
    }

    /**
     * 关联订单: the user's orders in a list; the chosen one fills the route, the car and the cargo.
     */
    private void chooseOrder() {
        ApiManager.getInstance().createApi(OrderApi.class)
                .orderList(null, 1, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<OrderListBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(OrderListBean bean) {
                        List<OrderListBean.ResultBean> list = bean.getResult();
                        // An empty result shows a toast instead of an empty dialog.
                        if (list == null || list.size() == 0) {
                            ToastUtils.showToast("暂无可关联的订单");
                            return;
                        }
                        // The list is built in code and placed in a plain dialog; the dialog is
                        // kept so an item click can close it.
                        RecyclerView rv = new RecyclerView(WriteInsuranceActivity.this);
                        rv.setLayoutManager(new LinearLayoutManager(WriteInsuranceActivity.this));
                        final ChooseOrderListAdapter adapter = new ChooseOrderListAdapter(R.layout.item_choose_order);
                        rv.setAdapter(adapter);
                        adapter.setNewData(list);
                        final AlertDialog dialog = new AlertDialog.Builder(WriteInsuranceActivity.this)
                                .setTitle("选择关联订单").setView(rv).setNegativeButton("取消", null).show();
                        // The clicked position indexes the adapter's data, which is the list just
                        // set.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                                dialog.dismiss();
                                setOrder(adapter.getData().get(position));
                            }
                        });
                    }
                });
    }

    private void setOrder(OrderListBean.ResultBean order) {
        // Overwrites the route, car number and cargo fields with the order's values, even ones the
        // user typed; the cargo value, cargo name, car shape and holder fields stay as they are.
        mOrderKey = order.getOrderkey();
        mOrderId = order.getOrderid();
        mTvAboutOrder.setText(mOrderKey);
        mEtStartAddress.setText(order.getStartcity());
        mEtEndAddress.setText(order.getEndcity());
        mEtCarNum.setText(order.getVehiclecode());
        try {
            // shipperinfo is itself a JSON string; if it does not parse, the fields above are
            // already set and the cargo fields keep their old values.
            JSONObject info = new JSONObject(order.getShipperinfo());
            mTvGoodType.setText(info.optString("classname"));
            mEtGoodWeight.setText(info.optString("strweight"));
            mEtGoodVolume.setText(info.optString("strvolume"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the vehicle shapes on each tap and offers their names; an empty result shows
     * nothing.
     */
    private void chooseCarShape() {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getCarShape()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<CarShapeBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(CarShapeBean bean) {
                        List<CarShapeBean.ResultBean> list = bean.getResult();
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        String[] names = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            names[i] = list.get(i).getVehiclename();
                        }
                        showMenu(names, mTvCarShape);
                    }
                });
    }

    /**
     * The same flow as chooseCarShape, for cargo types, filling mTvGoodType.
     */
    private void chooseGoodType() {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getGoodType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<GoodTypeBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(GoodTypeBean bean) {
                        List<GoodTypeBean.ResultBean> list = bean.getResult();
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        String[] names = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            names[i] = list.get(i).getClassname();
                        }
                        showMenu(names, mTvGoodType);
                    }
                });
    }

    /**
     * Only the picked name is kept, as the text of target; checkInput and submit read it back from
     * there.
     */
    private void showMenu(String[] names, final TextView target) {
        BottomMenu.show(this, names, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                target.setText(text);
            }
        }, true);
    }

    /**
     * The first empty value stops with its hint as the message.
     */
    private boolean checkInput() {
        // Only the id field of the checked holder type is required: mEtSfz for a personal holder,
        // mEtCompanyCode for a company.
        EditText[] required = {mEtStartAddress, mEtEndAddress, mEtName, mEtAddress,
                mRb1.isChecked() ? mEtSfz : mEtCompanyCode, mEtCarNum, mEtTime, mEtGoodName,
                mEtGoodWeight, mEtGoodVolume, mEtMoney};
        // Checked in array order, so the first empty field in that order is the one reported, and
        // its hint becomes the message.
        for (EditText et : required) {
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                ToastUtils.showToast(et.getHint().toString());
                return false;
            }
        }
        // Car shape and cargo type are picked rather than typed, so they are checked as TextViews
        // after the edit fields.
        if (TextUtils.isEmpty(mTvCarShape.getText().toString())) {
            ToastUtils.showToast(mTvCarShape.getHint().toString());
            return false;
        }
        if (TextUtils.isEmpty(mTvGoodType.getText().toString())) {
            ToastUtils.showToast(mTvGoodType.getHint().toString());
            return false;
        }
        return true;
    }

    private void inputPwd() {
        // The dialog shows the premium from setPremium, so it matches the fee labels.
        final InputPwdDialog dialog = new InputPwdDialog(this)
                .builder().setCanceledOnTouchOutside(false).setCloseListener(null)
                .setTitle("请输入支付密码").setDesc("货物运输保险").setMoney("\u00a5" + mPremium);
        final PasswordEditText editText = dialog.getEditText();
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String payPwd = editText.getText().toString();
                // The request goes out as soon as six characters are entered, with no confirm
                // button; the dialog is closed before the call.
                if (!TextUtils.isEmpty(payPwd) && payPwd.length() == 6) {
                    dialog.dissmiss();
                    submit(payPwd);
                }
            }
        });
        dialog.show();
    }

    private void submit(String payPwd) {
        // Follows the same radio button that checkInput used, so the id sent is the one that was
        // checked.
        String holderCode = (mRb1.isChecked() ? mEtSfz : mEtCompanyCode).getText().toString().trim();
        String holderModel = mRb1.isChecked() ? "个人" : "企业";
        // The cargo value goes as typed, not the rounded premium; with no order picked, mOrderKey
        // and mOrderId go empty.
        ApiManager.getInstance().createApi(InfoApi.class)
                .submitInsurance(mOrderKey, mOrderId, mSaferName, mTvGoodType.getText().toString(),
                        mEtGoodName.getText().toString().trim(), mEtGoodWeight.getText().toString().trim(),
                        mEtGoodVolume.getText().toString().trim(), mEtStartAddress.getText().toString().trim(),
                        mEtEndAddress.getText().toString().trim(), mEtMoney.getText().toString().trim(),
                        mEtTime.getText().toString().trim(), mEtCarNum.getText().toString().trim(),
                        mTvCarShape.getText().toString(), holderModel, mEtName.getText().toString().trim(),
                        mEtAddress.getText().toString().trim(), holderCode, payPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                // The policy waits for the SMS code sent for its payment.
                                String saferId = json.getJSONObject("field").optString("saferid");
                                inputCode(saferId);
                            } else {
                                String tips = json.optString("tips");
                                ToastUtils.showToast(tips);
                                // Only a wrong-password tip offers a choice: forgetting opens the
                                // pay password screen, and retrying clicks confirm again, which
                                // re-checks the form and reopens the password dialog.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(WriteInsuranceActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(WriteInsuranceActivity.this, SetPayPwdActivity.class));
                                        }
                                    }, "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mTvConfirm.performClick();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Works like inputPwd, with the same six-character auto-submit, but for the SMS code tied to
     * saferId.
     */
    private void inputCode(final String saferId) {
        final InputCodeDialog dialog = new InputCodeDialog(this)
                .builder().setCanceledOnTouchOutside(false).setCloseListener(null)
                .setTitle("请输入支付短信").setDesc("货物运输保险").setMoney("\u00a5" + mPremium);
        final PasswordEditText editText = dialog.getEditText();
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String smsCode = editText.getText().toString();
                if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 6) {
                    dialog.dissmiss();
                    confirm(saferId, smsCode);
                }
            }
        });
        dialog.show();
    }

    /**
     * The last step: success closes the screen, and a failure shows the server's tips and leaves
     * the screen open.
     */
    private void confirm(String saferId, String smsCode) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .confirmInsurance(saferId, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                ToastUtils.showToast("投保申请已提交");
                                finish();
                            } else {
                                ToastUtils.showToast(json.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
