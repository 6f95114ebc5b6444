/*
 * Settings hub offering a push-notification switch, items that open other screens, an update
 * check, account cancellation and logout. The switch reflects and updates the "isOpenPush"
 * preference while resuming or stopping JPush. Cancellation and logout first ask for confirmation
 * through SelectDialog. Both end in the static exitApp, which tears down push, wipes local
 * preferences and caches, calls AppApplication.clearActivities and restarts at SplashActivity. The
 * update check runs UpdateRequest only after the storage permissions are granted.
 */
package com.sollevia.yc_car.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.fastlib.file.DataCleanManager;
import com.sollevia.fastlib.permission.SPermissionUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.AppApplication;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.net.request.UpdateRequest;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * describe：设置中心
 */
public class SettingCenterActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions for the storage permissions asked for in
     * updateApp.
     */
    private static final int FLAG_REQUEST_PERMISSION = 100;//获取存储卡权限

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.switch4)
    Switch mSwitch4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_center);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("设置中心");
        // Push counts as on when the preference was never written. The state is applied before the
        // listener is attached, so setting it here calls neither resumePush nor stopPush.
        mSwitch4.setChecked(SPUtils.getPrefBoolean("isOpenPush", true));
        mSwitch4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle both changes JPush and persists the choice, so the switch shows the
                // same state the next time the screen opens.
                if (isChecked) {
                    JPushInterface.resumePush(SettingCenterActivity.this);
                    SPUtils.setPrefBoolean("isOpenPush", true);
                } else {
                    JPushInterface.stopPush(SettingCenterActivity.this);
                    SPUtils.setPrefBoolean("isOpenPush", false);
                }
            }
        });
    }

    /**
     * One handler serves ten views, dispatched by id. Items that only navigate start a new
     * activity and leave this one on the back stack.
     */
    @OnClick({R.id.iv_back, R.id.tv_item1, R.id.tv_item2, R.id.tv_item3, R.id.tv_item5, R.id.tv_item6,
            R.id.tv_item7, R.id.tv_item8, R.id.tv_item9, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_item1://设置支付密码
                startActivity(new Intent(this, SetPayPwdActivity.class));
                break;
            case R.id.tv_item2://更换手机号码
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.tv_item3://修改密码
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.tv_item5://帮助中心
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            case R.id.tv_item6://检查更新
                updateApp();
                break;
            case R.id.tv_item7://协议列表
                startActivity(new Intent(this, ProtocolListActivity.class));
                break;
            case R.id.tv_item8://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_item9://注销账号
                // Nothing is sent until the user accepts the dialog; unRegAccount then runs from
                // the dialog's listener.
                SelectDialog.show(SettingCenterActivity.this,
                        "温馨提示",
                        "是否确定注销该账号？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unRegAccount();
                            }
                        });
                break;
            case R.id.tv_logout:
                // Logout goes straight to exitApp on confirmation, with no server call.
                SelectDialog.show(SettingCenterActivity.this, "提示", "您确定要退出登录吗", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitApp(SettingCenterActivity.this);
                    }
                });
                break;
        }
    }

    /**
     * 退出应用
     */
    public static void exitApp(Context context) {
        // Static, so it can be called with any Context. The order matters: the push alias is
        // deleted with the sequence value 1 and push is stopped first. Then SPUtils, the internal
        // cache and the shared preferences are wiped, and AppApplication.clearActivities runs.
        // Only after all of this is SplashActivity started.
        JPushInterface.deleteAlias(context, 1);
        JPushInterface.stopPush(context);
        //清除本地缓存
        SPUtils.clearPreference();
        DataCleanManager.cleanInternalCache(context);
        DataCleanManager.cleanSharedPreference(context);
        //清除Activity集合
        AppApplication.clearActivities();
        //跳转到启动页
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * 检查更新
     */
    private void updateApp() {
        // Both storage permissions are requested together; the update starts only from
        // onPermissionGranted.
        requestPermissions(FLAG_REQUEST_PERMISSION, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new SPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        final UpdateRequest updateRequest = new UpdateRequest();
                        // A fresh UpdateRequest is made for each check. It shares this screen's
                        // compositeDisposable and loading dialog and receives true as its last
                        // argument.
                        updateRequest.update(compositeDisposable, SettingCenterActivity.this, getLoadingDialog(), true);
                    }

                    @Override
                    public void onPermissionDenied() {
                        // The tips dialog is shown only while the helper exists and the activity
                        // is not destroyed, since the callback can arrive after the screen is
                        // gone.
                        if (mPermissionUtils != null && !isDestroyed()) {
                            mPermissionUtils.showTipsDialog(SettingCenterActivity.this);
                        }
                    }
                });
    }

    /**
     * 注销账号
     */
    private void unRegAccount() {
        ApiManager.getInstance().createApi(UserApi.class)
                .dismissAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    // The body is not inspected. Any response delivered to onNext shows the toast
                    // and then runs the same teardown as logout.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastUtils.showToast("注销成功");
                        exitApp(SettingCenterActivity.this);
                    }
                });
    }
}
