/*
 * Registers a driver account. The phone field drives an SMS code request through TimeButton, and a
 * code request that succeeds stores that phone number in mSmsPhone. regAccount then checks the
 * fields in order and stops at the first empty or mismatched one; the phone must also equal
 * mSmsPhone. The account is then sent with the device's Android id, and on success the screen
 * closes.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.widget.TimeButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * describe：注册账号
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.timeBtn)
    TimeButton mTimeBtn;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd2)
    EditText mEtPwd2;
    @BindView(R.id.rg)
    RadioGroup mRg;

    /**
     * Set only after a code request succeeds, so it ties the later registration to the number the
     * code was sent to.
     */
    private String mSmsPhone;//获取验证码的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("注册");
        mTimeBtn.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    getSMSCode(phone);//发送短信验证码
                    return true;
                }
                ToastUtils.showToast(mEtPhone.getHint().toString());
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_reg:
                regAccount();
                break;
        }
    }

    /**
     * 注册
     */
    private void regAccount() {
        final String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String name = mEtName.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String pwd2 = mEtPwd2.getText().toString();
        // Each check shows the field's own hint as the message and stops there. The order is
        // phone, code, the code's phone, name, password, then the repeated password.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtCode.getHint().toString());
            return;
        }
        // A code obtained for another number, or no code at all, blocks registration. For example,
        // a code sent to number A blocks registration after the field is changed to B.
        if (TextUtils.isEmpty(mSmsPhone) || !mSmsPhone.equals(phone)) {
            ToastUtils.showToast("请保证获取验证码的手机号与注册手机号相匹配");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(mEtName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mEtPwd.getHint().toString());
            return;
        }
        // pwd2 is only compared with pwd, so once pwd is known to be non-empty this check also
        // rejects an empty pwd2.
        if (!pwd.equals(pwd2)) {
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }
        // Any checked button other than rb_team, or none at all, registers the account as 车主账号.
        String userModel = mRg.getCheckedRadioButtonId() == R.id.rb_team ? "车队账号" : "车主账号";
        // Besides the user's fields, the request carries the platform "android", the Android id,
        // the role "Driver" and the SMS code.
        ApiManager.getInstance().createApi(UserApi.class)
                .regAccount("android", SystemUtils.getAndroidId(this), phone, pwd, name, userModel, "Driver", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // On success the screen closes so the user can log in; otherwise the
                            // server's tips text is shown.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("注册成功，请登录");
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

    /**
     * 发送注册短信验证码
     */
    private void getSMSCode(final String phone) {
        // The sign is the MD5 of the phone placed between fixed markers, so the same phone always
        // gives the same sign.
        String keys = "注册短信" + "-|-|-" + phone + "-|-|-" + "注册短信";
        String sign = MD5Util.textToMD5U32(keys);
        ApiManager.getInstance().createApi(CommonApi.class)
                .getRegMsg(phone, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // The server's tips text is shown whether or not the request
                            // succeeded; only a success updates mSmsPhone.
                            ToastUtils.showToast(jsonObject.optString("tips"));
                            if (jsonObject.optBoolean("success")) {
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
