/*
 * Shows the screen title and the installed version name read from the package manager; the back
 * icon leaves the screen.
 */
package com.sollevia.yc_car.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;

/**
 * describe：关于我们（应用名称与版本号）
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("关于我们");
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed lookup or a null versionName leaves "版本号：V" with nothing after it.
        mTvVersion.setText(String.format("版本号：V%s", versionName == null ? "" : versionName));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
