package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.utils.SPUtils;

/**
 * describe：启动页
 * The launcher: after a short pause it opens MainActivity when a login is stored (the token
 * "strtokey" that the login screens save from the login answer), otherwise LoginActivity.
 * Logging out (SettingCenterActivity.exitApp) clears the preferences and comes back here.
 */
public class SplashActivity extends BaseActivity {

    private static final long DELAY = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mGoNext = new Runnable() {
        @Override
        public void run() {
            goNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mHandler.postDelayed(mGoNext, DELAY);
    }

    private void goNext() {
        if (TextUtils.isEmpty(SPUtils.getPrefString("strtokey", ""))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mGoNext);
        super.onDestroy();
    }
}
