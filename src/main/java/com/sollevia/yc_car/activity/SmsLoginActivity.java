/*
 * Signs a driver in with a phone number and a one-time SMS code instead of a password. The
 * TimeButton requests a code through getSMSCode, which signs the request and, on success,
 * remembers the number in mSmsPhone. loginAccount later refuses to submit unless the phone field
 * still matches that number. A successful login copies every entry of the response's "field"
 * object into preferences and replaces this screen with MainActivity. The logo is hidden while the
 * soft keyboard is up.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.fastlib.utils.MD5Util;
import com.sollevia.fastlib.utils.SystemUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.KeyboardUtil;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.TimeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * describe：短信验证码登录
 */
public class SmsLoginActivity extends BaseActivity {

    private static final int CODE_REQUEST_IMEI = 111;

    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.timeBtn)
    TimeButton mTimeButton;

    /**
     * Null until a code send succeeds, and replaced by each later successful send. It is the gate
     * that ties the login to the number the code was sent to.
     */
    private String mSmsPhone;//获取验证码的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        ButterKnife.bind(this);
        mTimeButton.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                // Reads the phone field at tap time. An empty field shows its hint and returns
                // false; a non-empty one fires the request and returns true whatever the server
                // later answers.
                final String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    getSMSCode(phone);//发送短信验证码
                    return true;
                } else {
                    ToastUtils.showToast(mEtPhone.getHint().toString());
                }
                return false;
            }
        });
        // Hiding the logo while the keyboard is visible leaves room for the inputs, and it comes
        // back when the keyboard hides.
        new KeyboardUtil(this).setOnKeyboardChangeListener(new KeyboardUtil.KeyboardChangeListener() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                mIvLogo.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHide() {
                mIvLogo.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回登录页
                // Back opens LoginActivity explicitly and finishes this screen, rather than
                // relying on whatever lies below on the stack.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_login://登录
                final String phone = mEtPhone.getText().toString();
                final String code = mEtCode.getText().toString();
                loginAccount(phone, code);
                break;
        }
    }

    /**
     * 短信验证码登录
     */
    private void loginAccount(final String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtCode.getHint().toString());
            return;
        }
        // Example: a code sent for number A sets mSmsPhone to A. If the field is then edited to B,
        // this check blocks the request with a toast until a code is fetched for B. With no
        // successful send at all, mSmsPhone is null and the check also blocks.
        if (TextUtils.isEmpty(mSmsPhone) || !mSmsPhone.equals(phone)) {
            ToastUtils.showToast("请保证获取验证码的手机号与登录手机号相匹配");
            return;
        }
        // Sends the platform label "android", the device's Android ID, the phone, the fixed role
        // string "Driver" and the code.
        ApiManager.getInstance().createApi(UserApi.class)
                .codeLoginAccount("android", SystemUtils.getAndroidId(this),
                        phone, "Driver", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            final boolean isSuccess = jsonObject.optBoolean("success");
                            if (isSuccess) {
                                //保存登录信息
                                JSONObject field = jsonObject.getJSONObject("field");
                                Iterator iterator = field.keys();
                                String key;
                                while (iterator.hasNext()) {
                                    key = iterator.next().toString();
                                    // getString turns numbers and booleans into text, so every
                                    // saved value is a string, and any preference with the same
                                    // key is overwritten.
                                    SPUtils.setPrefString(key, field.getString(key));
                                }
                                // Navigation follows the loop, so every key is written before
                                // MainActivity is started.
                                startActivity(new Intent(SmsLoginActivity.this, MainActivity.class));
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
     * 发送短信验证码
     *
     * @param phone 手机号
     */
    private void getSMSCode(final String phone) {
        // The sign input is the fixed label, the separator "-|-|-", the phone, the separator again
        // and the label. For example, phone "123" gives 注册短信-|-|-123-|-|-注册短信, which
        // MD5Util.textToMD5U32 turns into the value sent as sign.
        String keys = "注册短信" + "-|-|-" + phone + "-|-|-" + "注册短信";
        String sign = MD5Util.textToMD5U32(keys);
        ApiManager.getInstance().createApi(CommonApi.class)
                .getLoginMsg(phone, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            boolean isSuccess = jsonObject.optBoolean("success");
                            String msg = jsonObject.optString("tips");
                            // The server's tips text is shown on both success and failure.
                            ToastUtils.showToast(msg);
                            if (isSuccess) {
                                // Only a successful send updates mSmsPhone. A failed send keeps
                                // any earlier number, so a code from an earlier successful send
                                // can still be used for that number.
                                mSmsPhone = phone;
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
