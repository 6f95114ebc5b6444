/*
 * Checks a vehicle owner's plate number, name and phone through a paid lookup done in two steps.
 * Tapping search opens a six-digit pay-password dialog; once six characters are typed, search
 * validates the three fields and calls InfoApi.checkOwner. A successful reply returns a transferid
 * and opens a six-digit SMS-code dialog, and entering the code calls smsConfirmPay with that id.
 * Its nested JSON reply sets the text of mTvResult. Failures show toasts, and a wrong pay password
 * offers either SetPayPwdActivity or a retry through the search button.
 */
package com.sollevia.yc_car.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.fastlib.widget.SimpleTextWatcher;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.InfoApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.PasswordEditText;
import com.sollevia.yc_car.window.InputCodeDialog;
import com.sollevia.yc_car.window.InputPwdDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CheckDriverActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.et_car_name)
    EditText mEtCarName;
    @BindView(R.id.et_car_phone)
    EditText mEtCarPhone;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;
    @BindView(R.id.tv_result)
    TextView mTvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_driver);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("车主真实性验证");
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                InputPwdDialog dialog = new InputPwdDialog(this)
                        .builder().setCanceledOnTouchOutside(false).setCloseListener(null)
                        .setTitle("请输入支付密码").setDesc("用户支付费用").setMoney("\u00a51");
                PasswordEditText editText = dialog.getEditText();
                // The watcher runs after every edit. Only when the text is exactly 6 characters
                // long is the dialog dismissed and search started, so after five digits nothing is
                // sent.
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        String payPwd = editText.getText().toString();
                        if (!TextUtils.isEmpty(payPwd) && payPwd.length() == 6) {
                            dialog.dissmiss();
                            search(payPwd);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * The three inputs are checked only here, after the password has been entered. An empty plate,
     * name or phone shows a toast and returns without a request, and the dismissed password dialog
     * must then be reopened.
     */
    private void search(String payPwd) {
        String carNum = mEtCarNum.getText().toString();
        String carName = mEtCarName.getText().toString();
        String carPhone = mEtCarPhone.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            ToastUtils.showToast("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(carName)) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(carPhone)) {
            ToastUtils.showToast("请输入电话");
            return;
        }

        ApiManager.getInstance().createApi(InfoApi.class)
                .checkOwner(carNum, carName, carPhone, payPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                // getJSONObject throws when "field" is missing, which lands in the
                                // parse_error catch. The transferid is taken with optString, so it
                                // becomes "" if absent, and it links the SMS step to this lookup.
                                JSONObject jsonObject = json.getJSONObject("field");
                                final String transferid = jsonObject.optString("transferid");
                                InputCodeDialog dialog = new InputCodeDialog(CheckDriverActivity.this)
                                        .builder().setCanceledOnTouchOutside(false).setCloseListener(null)
                                        .setTitle("请输入支付短信").setDesc("用户支付费用").setMoney("\u00a51");
                                PasswordEditText editText = dialog.getEditText();
                                // Uses the same rule as the password dialog: the code is sent only
                                // once exactly 6 characters are present.
                                editText.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        super.afterTextChanged(s);
                                        String smsCode = editText.getText().toString();
                                        if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 6) {
                                            dialog.dissmiss();
                                            smsConfirmPay(transferid, smsCode);
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                String tips = json.optString("tips");
                                ToastUtils.showToast(tips);
                                // The forgot-password and retry choices appear only when tips
                                // contains this phrase; any other failure stops at the toast.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(CheckDriverActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(CheckDriverActivity.this, SetPayPwdActivity.class));
                                        }
                                    }, "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // performClick on mTvSearch goes back through
                                            // onViewClicked, so a new password dialog opens.
                                            mTvSearch.performClick();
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

    private void smsConfirmPay(String transferId, String smsCode) {
        ApiManager.getInstance().createApi(InfoApi.class)
                .confirmSearchPay(transferId, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject json = new JSONObject(data.string());
                            if (json.optBoolean("success")) {
                                JSONObject jsonObject = json.getJSONObject("field");
                                // "strcontext" holds JSON as a string, so it is parsed a second
                                // time to reach status and result.
                                JSONObject dataJson = new JSONObject(jsonObject.getString("strcontext"));
                                String status = dataJson.getString("status");
                                // Only status "1001" goes on to read result; any other status
                                // shows a no-data toast and leaves mTvResult unchanged.
                                switch (status) {
                                    case "1001":
                                        String result = dataJson.getString("result");
                                        // The values "yes", "name" and "phone" each set their own
                                        // result text; any other value leaves the previous text in
                                        // place.
                                        switch (result) {
                                            case "yes":
                                                mTvResult.setText("查询结果:验证通过");
                                                break;
                                            case "name":
                                                mTvResult.setText("查询结果:车主姓名不正确");
                                                break;
                                            case "phone":
                                                mTvResult.setText("查询结果:手机号不正确");
                                                break;
                                        }
                                        break;
                                    default:
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }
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
