/*
 * Changes the login password from three fields: old password, new password and its repeat. Confirm
 * checks that none is empty and that the two new entries match, and only then calls savePassword
 * on the io scheduler. A reply with "success" true shows a toast and closes the screen. Any other
 * reply shows the server's "tips", and an unreadable body shows parse_error.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * describe：修改登录密码（原密码，新密码，确认密码）
 */
public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    /**
     * et0, et1 and et2 hold, in that order, the old password, the new one and its repeat, as
     * onViewClicked passes them to changePwd.
     */
    @BindView(R.id.et0)
    EditText mEt0;
    @BindView(R.id.et1)
    EditText mEt1;
    @BindView(R.id.et2)
    EditText mEt2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("修改密码");
    }

    @OnClick({R.id.iv_back, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_yes:
                changePwd(mEt0.getText().toString(), mEt1.getText().toString(), mEt2.getText().toString());
                break;
        }
    }

    /**
     * 修改登录密码
     */
    private void changePwd(String oldPwd, String pwd1, String pwd2) {
        // Each empty field is reported by its own hint, and only the first empty one is reported.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(mEt0.getHint().toString());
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
        // The comparison is exact: "abc " and "abc" do not match, and neither do "Abc" and "abc".
        if (!pwd1.equals(pwd2)) {
            ToastUtils.showToast("两次输入的密码不一致");
            return;
        }
        // By this point pwd1 and pwd2 are equal, but both are still sent.
        ApiManager.getInstance().createApi(UserApi.class)
                .savePassword(oldPwd, pwd1, pwd2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // A missing or non-boolean "success" reads as false and takes the tips
                            // branch.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("密码修改成功");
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
