/*
 * Runs a paid two-step lookup of a vehicle's last location. Tapping search opens a
 * payment-password dialog, and the sixth character sends the plate number and password to
 * lastLocation. On success an SMS-code dialog opens with the returned transferid, and a six-digit
 * code calls smsConfirmPay, which parses a nested JSON string and opens MapActivity when its
 * status is "1001". Failures toast the server's tips text, and a wrong-password tip offers either
 * the pay-password screen or a retry. Requests run on the io scheduler and report on the main
 * thread.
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

public class SearchLocationActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.tv_search)
    ButtonBgUi mTvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("单车位置查询");

    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_search:

                // A new dialog is built on each tap, with no close listener and a fixed amount
                // shown.
                final InputPwdDialog inputPwdDialog = new InputPwdDialog(SearchLocationActivity.this).builder().setCanceledOnTouchOutside(false).setCloseListener(null).setTitle("请输入支付密码").setDesc("用户支付费用").setMoney("¥1");
                PasswordEditText editText = inputPwdDialog.getEditText();
                // The watcher runs after every edit, so it checks the full text each time rather
                // than the change itself.
                editText.addTextChangedListener(new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        final String payPwd = editText.getText().toString();
                        if (TextUtils.isEmpty(payPwd)) {
                            return;
                        }

                        // 输满 6 位后自动提交
                        if (payPwd.length() == 6) {
                            inputPwdDialog.dissmiss();
                            search(payPwd);
                        }
                    }
                });
                inputPwdDialog.show();
                break;
        }
    }

    /**
     * An empty plate number shows a toast and sends nothing, even though the password dialog has
     * already closed.
     */
    private void search(final String payPwd) {
        final String carNum = mEtCarNum.getText().toString();
        if (TextUtils.isEmpty(carNum)) {
            ToastUtils.showToast("请输入车牌号");
            return;
        }

        // Subscribing on the io scheduler keeps the request off the main thread, and observing on
        // the main thread lets onNext show dialogs and toasts directly.
        ApiManager.getInstance().createApi(InfoApi.class).lastLocation(carNum, payPwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.string() reads the whole response, and any JSON error below
                            // lands in the catch as a parse_error toast.
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                // 提示输入验证码
                                JSONObject field = object.getJSONObject("field");
                                // optString yields an empty string if transferid is absent, and
                                // that value is still sent on with the SMS code.
                                final String transferid = field.optString("transferid");
                                final InputCodeDialog inputCodeDialog = new InputCodeDialog(SearchLocationActivity.this).builder().setCanceledOnTouchOutside(false).setCloseListener(null).setTitle("请输入支付短信").setDesc("用户支付费用").setMoney("¥1");
                                PasswordEditText editText = inputCodeDialog.getEditText();
                                editText.addTextChangedListener(new SimpleTextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        super.afterTextChanged(s);
                                        String smsCode = editText.getText().toString();
                                        if (TextUtils.isEmpty(smsCode)) {
                                            return;
                                        }

                                        // 输满 6 位后自动提交
                                        if (smsCode.length() == 6) {
                                            inputCodeDialog.dissmiss();
                                            smsConfirmPay(transferid, smsCode);
                                        }
                                    }
                                });
                                inputCodeDialog.show();
                            } else {
                                // optString gives an empty string when tips is missing, so the
                                // substring check below is then false.
                                String tips = object.optString("tips");
                                ToastUtils.showToast(tips);
                                // The wrong-password case is recognised by a substring of the
                                // server's message text, not by a code.
                                if (tips.contains("支付密码填写错误")) {
                                    SelectDialog.show(SearchLocationActivity.this, "温馨提示", "支付密码错误", "忘记密码", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(SearchLocationActivity.this, SetPayPwdActivity.class));
                                        }
                                    }, "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Retry simulates a tap on search, which goes back
                                            // through onViewClicked and opens a fresh password
                                            // dialog.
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

    /**
     * 支付短信验证码
     */
    private void smsConfirmPay(String transferId, String smsCode) {
        ApiManager.getInstance().createApi(InfoApi.class).confirmSearchPay(transferId, smsCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {

                                JSONObject field = object.getJSONObject("field");
                                // strcontext holds JSON encoded as a string, so it is parsed a
                                // second time here.
                                JSONObject jsonObject = new JSONObject(field.getString("strcontext"));
                                // getString throws when status is missing, which again ends in the
                                // parse_error toast.
                                String code = jsonObject.getString("status");
                                switch (code) {
                                    case "1001":
                                        // Passes the current title and the parsed result,
                                        // re-serialised as a string, on to MapActivity.
                                        MapActivity.start(SearchLocationActivity.this, 1, mTvCenterTitle.getText().toString(), jsonObject.toString());
                                        break;

                                    default:
                                        // Any status other than "1001" shows the no-data toast.
                                        ToastUtils.showToast("未获取到数据");
                                        break;
                                }
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
