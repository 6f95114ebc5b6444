/*
 * Lets the signed-in user replace the account's phone number. The current number comes from the
 * "username" preference. The TimeButton's listener sends a code to whatever is typed as the new
 * number, and confirm sends the old number, the new one and the code to saveMobile. mSmsPhone ties
 * the two steps together: getSMS sets it only after a successful send, and changePhone refuses to
 * send unless the typed number still equals it. On success the new number is written back to
 * "username" and the screen closes.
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
 * describe：更换手机号码（原手机，新手机，发往新手机的验证码）
 */
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.timeBtn)
    TimeButton mTimeBtn;

    /**
     * Read once in onCreate and sent as the first argument of saveMobile.
     */
    private String mOldPhone;
    /**
     * Null until a send succeeds; each later successful send replaces it with that number.
     */
    private String mSmsPhone;//获取验证码的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("更换手机号码");
        // With no stored value this is "", and the label shows the prefix alone.
        mOldPhone = SPUtils.getPrefString("username", "");
        mTvPhone.setText(String.format("当前手机号：%s", mOldPhone));
        // onGet answers true only when a non-empty number was passed to getSMS, and false after
        // showing the field's hint as a toast.
        mTimeBtn.setListener(new TimeButton.OnGetCodeListener() {
            @Override
            public boolean onGet() {
                // Read at the moment of the tap, so later edits to the field are caught by the
                // match check in changePhone.
                String phone = mEtPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    getSMS(phone);//发送短信验证码
                    return true;
                }
                ToastUtils.showToast(mEtPhone.getHint().toString());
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
            case R.id.tv_yes:
                // Both fields are read when confirm is clicked, not when they change.
                changePhone(mEtPhone.getText().toString(), mEtCode.getText().toString());
                break;
        }
    }

    /**
     * 更换手机号
     */
    private void changePhone(final String phone, String code) {
        // The checks run in order (number, code, match with mSmsPhone), and the first one that
        // fails shows its toast and stops.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mEtPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(mEtCode.getHint().toString());
            return;
        }
        // Example: a code is sent to 13800000000, then the field is edited to 13900000000; the
        // strings differ, so the mismatch toast shows and no request is made.
        if (TextUtils.isEmpty(mSmsPhone) || !mSmsPhone.equals(phone)) {
            ToastUtils.showToast("请保证获取验证码的手机号与新手机号相匹配");
            return;
        }
        // The request runs on the io scheduler and its reply comes back on the main thread,
        // through an observer built with the loading dialog and compositeDisposable.
        ApiManager.getInstance().createApi(UserApi.class)
                .saveMobile(mOldPhone, phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read as a string; a read or JSON error jumps to
                            // the catch and shows parse_error.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // optBoolean gives false when "success" is missing, so such a reply is
                            // treated as a failure and shows "tips", which is "" if that key is
                            // absent too.
                            if (jsonObject.optBoolean("success")) {
                                // Saved before finish so that screens reading "username"
                                // afterwards see the new number.
                                SPUtils.setPrefString("username", phone);
                                ToastUtils.showToast("手机号更换成功");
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
     * 向新手机号发送验证码
     */
    private void getSMS(final String phone) {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getMsg(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                // Set only on success, so a failed send leaves any earlier number
                                // in place.
                                mSmsPhone = phone;
                                ToastUtils.showToast("发送成功");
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
