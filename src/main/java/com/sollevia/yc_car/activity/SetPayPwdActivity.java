/*
 * Lets the signed-in user set a payment password after proving control of the saved phone number
 * with an SMS code. onCreate reads the stored username, shows it, and wires the TimeButton so that
 * a code request goes through getSMS for that number. The confirm click collects the code and the
 * two password fields and passes them to changePayPwd. That method checks for empty input locally,
 * then posts to UserApi; on success it records "passwordto" = "1" in preferences and closes the
 * screen. Both network calls run on the io scheduler and deliver results on the main thread, so
 * toasts and finish() run on the UI thread.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.TimeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * describe：设置支付密码
 */
public class SetPayPwdActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et1)
    EditText mEt1;
    @BindView(R.id.et2)
    EditText mEt2;
    @BindView(R.id.timeBtn)
    TimeButton mTimeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("设置支付密码");
        // Read only once here, and the listener below captures this value, so a later change to
        // the stored username is not seen until the screen is created again. With the empty
        // default, no SMS can be requested.
        final String username = SPUtils.getPrefString("username", "");
        mTvPhone.setText(String.format("手机号：%s", username));
        mTimeBtn.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                if (!TextUtils.isEmpty(username)) {
                    getSMS(username);//获取短信验证码
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Field contents are read at click time and passed as they are, surrounding spaces
            // included; all checking happens in changePayPwd.
            case R.id.tv_yes:
                final String pwd1 = mEt1.getText().toString();
                final String pwd2 = mEt2.getText().toString();
                final String code = mEtCode.getText().toString();
                changePayPwd(pwd1, pwd2, code);
                break;
        }
    }

    /**
     * 设置支付密码
     */
    private void changePayPwd(String pwd1, String pwd2, String code) {
        // Checks run in the order code, first password, second password, and stop at the first
        // empty one. Each toast reuses that field's hint, so the message names the missing input.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtCode.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(pwd1)) {
            ToastUtils.showToast(mEt1.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            ToastUtils.showToast(mEt2.getHint().toString());
            return;
        }
        // The third argument is the fixed string "1" as written. The response body is read as raw
        // JSON rather than as a typed model.
        ApiManager.getInstance().createApi(UserApi.class)
                .savePasswordTo(pwd1, pwd2, "1", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean yields false when "success" is absent or not a boolean,
                            // so a body without that key takes the failure branch and shows
                            // "tips", which is an empty string if that key is absent too.
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                ToastUtils.showToast("支付密码设置成功");
                                // Stores "1" under "passwordto" before closing, so the flag is in
                                // place once this screen is gone.
                                SPUtils.setPrefString("passwordto", "1");
                                finish();
                            } else {
                                String msg = jsonObject.optString("tips");
                                ToastUtils.showToast(msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void getSMS(String phone) {
        // Sends the code request for the given phone and only reports the outcome. Nothing is
        // stored, so confirming does not depend on a code having been requested on this screen.
        ApiManager.getInstance().createApi(CommonApi.class)
                .getMsg(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                ToastUtils.showToast("发送成功");
                            } else {
                                String msg = jsonObject.optString("tips");
                                ToastUtils.showToast(msg);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
