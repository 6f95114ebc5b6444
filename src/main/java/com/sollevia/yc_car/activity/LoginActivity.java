/*
 * Signs a driver in with either phone and password or phone and SMS code, switching between the
 * two forms on one screen. The isCaptcha flag, flipped by the two mode tabs, decides which input
 * loginAccount receives, which hint is shown when validation fails, and which UserApi endpoint is
 * called. On a successful reply every string in the reply's "field" object is saved to shared
 * preferences, then MainActivity starts and this screen finishes. The TimeButton asks getSMSCode
 * for a code, and that request carries an MD5 sign built from a fixed label and the phone.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.fastlib.utils.MD5Util;
import com.sollevia.fastlib.utils.SystemUtils;
import com.sollevia.fastlib.widget.LayoutBgUi;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.StatusBarUtil;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.TimeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.timeBtn)
    TimeButton mTime;
    @BindView(R.id.iv_captcha_login)
    TextView mCaptcha;
    @BindView(R.id.iv_account_login)
    TextView mAccount;
    @BindView(R.id.iv_captcha_bg)
    TextView mCaptchaBg;
    @BindView(R.id.iv_account_login_bg)
    TextView mAccountBg;
    @BindView(R.id.et_captcha)
    EditText mCaptchaCode;
    @BindView(R.id.iv_isCaptcha_login)
    LayoutBgUi mLayout;

    private static final int CODE_REQUEST_IMEI = 111;
    /**
     * Starts in password mode; only the two tab clicks in onViewClicked change it.
     */
    private Boolean isCaptcha = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        immersionBar(false);
        StatusBarUtil.transparentStatusBar(this);
        StatusBarUtil.setStatusBarFontIconDark(this, true);
        //获取验证码监听器
        mTime.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                // Returns true to TimeButton once getSMSCode has been called. It returns false
                // when the phone box is empty, and in that case the box's hint is shown as the
                // prompt.
                String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    getSMSCode(phone);
                    return true;
                }
                ToastUtils.showToast(mEtPhone.getHint().toString());
                return false;
            }
        });
    }

    @OnClick({R.id.tv_forget, R.id.tv_reg, R.id.tv_login, R.id.tv_code_login,R.id.iv_captcha_login,R.id.iv_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                // Forget-password and register open over this screen. Code login replaces it,
                // because that branch calls finish.
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_reg:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_login:
                // The phone always goes first. The second argument is the password box in password
                // mode or the code box in code mode.
                if ( !isCaptcha) {
                    loginAccount(mEtPhone.getText().toString(), mEtPwd.getText().toString());
                }else{
                    loginAccount(mEtPhone.getText().toString(), mCaptchaCode.getText().toString());
                }
                break;
            case R.id.tv_code_login:
                Intent intent = new Intent(this, SmsLoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_captcha_login:
                // Code mode hides the password box, shows mLayout and its code input, and swaps
                // which tab text is dark and which underline is visible.
                mAccountBg.setVisibility(View.GONE);
                mCaptcha.setTextColor(Color.parseColor("#222222"));
                mAccount.setTextColor(Color.parseColor("#999999"));
                mCaptchaBg.setVisibility(View.VISIBLE);
                mEtPwd.setVisibility(View.GONE);
                mLayout.setVisibility(View.VISIBLE);
                isCaptcha = true;
                break;
            case R.id.iv_account_login:
                // Mirror of the code-mode branch: restores the password box and hides the code
                // row.
                mAccountBg.setVisibility(View.VISIBLE);
                mAccount.setTextColor(Color.parseColor("#222222"));
                mCaptcha.setTextColor(Color.parseColor("#999999"));
                mCaptchaBg.setVisibility(View.GONE);
                mEtPwd.setVisibility(View.VISIBLE);
                mLayout.setVisibility(View.GONE);
                isCaptcha = false;
                break;
        }
    }

    //账号或验证码登录
    private void loginAccount(String phone, String pwd) {
        // Checks the phone first, then the active mode's second input. Each failure toasts that
        // box's hint and sends nothing.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        // These two checks depend on isCaptcha, so at most one of them can fire for an empty
        // second input.
        if (TextUtils.isEmpty(pwd) && !isCaptcha) {
            ToastUtils.showToast(mEtPwd.getHint().toString());
            return;
        }
        if(TextUtils.isEmpty(pwd)&&isCaptcha){
            ToastUtils.showToast(mCaptchaCode.getHint().toString());
            return;
        }
        // This block and the next test opposite values of isCaptcha, so each call sends exactly
        // one request. Both send the fixed strings "android" and "Driver", the device's Android
        // id, the phone and the second input.
        if(isCaptcha) {
            ApiManager.getInstance().createApi(UserApi.class).codeLoginAccount("android", SystemUtils.getAndroidId(this), phone, "Driver", pwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onNext(ResponseBody value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value.string());
                                // Only a true "success" logs the user in; otherwise the server's
                                // tips are toasted. A missing "field" object throws and ends up at
                                // parse_error.
                                if (jsonObject.optBoolean("success")) {
                                    JSONObject field = jsonObject.getJSONObject("field");
                                    Iterator<String> it = field.keys();
                                    while (it.hasNext()) {
                                        String key = it.next();
                                        // In code mode each key is written separately through
                                        // SPUtils, while the password branch batches its writes.
                                        SPUtils.setPrefString(key, field.getString(key));
                                    }
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.optString("tips"));
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(R.string.parse_error);
                                e.printStackTrace();
                            }
                        }
                    });
        }
        if (!isCaptcha) {
            ApiManager.getInstance().createApi(UserApi.class).loginAccount("android", SystemUtils.getAndroidId(this), phone, "Driver", pwd)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                        @Override
                        public void onNext(ResponseBody value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value.string());
                                if (jsonObject.optBoolean("success")) {
                                    JSONObject field = jsonObject.getJSONObject("field");
                                    Iterator<String> it = field.keys();
                                    // All keys go into one editor. commit writes them
                                    // synchronously, so they are stored before MainActivity is
                                    // started.
                                    SharedPreferences.Editor sp = SPUtils.getSharedPreferences().edit();
                                    while (it.hasNext()) {
                                        String key = it.next();
                                        sp.putString(key, field.getString(key));
                                    }
                                    sp.commit();
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    ToastUtils.showToast(jsonObject.optString("tips"));
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(R.string.parse_error);
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    //获取验证码
    private void getSMSCode(String phone) {
        // The signed text is the fixed label, "-|-|-", the phone, "-|-|-" and the label again,
        // e.g. for phone 123 the label, "-|-|-123-|-|-" and the label.
        String keys = "注册短信" + "-|-|-" + phone + "-|-|-" + "注册短信";
        // The MD5 of that text is sent as sign together with the phone.
        String sign = MD5Util.textToMD5U32(keys);
        ApiManager.getInstance().createApi(CommonApi.class).getLoginMsg(phone, sign).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            // Tips are toasted on both success and failure. The success branch
                            // adds nothing, so the countdown depends only on the earlier return
                            // value of onGet.
                            ToastUtils.showToast(jsonObject.optString("tips"));
                            if (jsonObject.optBoolean("success")) {

                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
