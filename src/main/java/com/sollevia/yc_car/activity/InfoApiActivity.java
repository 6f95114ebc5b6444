/*
 * Lists a fixed set of query entries from the api_list string array. Tapping a row first requests
 * location, storage and phone-state permissions. When they are granted, the screen matching the
 * tapped position opens; positions 0 and 1 both open SearchRouteActivity, with mode 1 and 2. When
 * they are denied, a dialog offers to open this app's system settings page and then closes this
 * screen.
 */
package com.sollevia.yc_car.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.MessageDialog;
import com.sollevia.fastlib.permission.SPermissionUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;

public class InfoApiActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.lv)
    ListView mLv;

    /**
     * Request code that tags this screen's permission request.
     */
    private static final int CODE_REQUEST_PERMISSION = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_api);
        ButterKnife.bind(this);
        // Title text means "identity verification".
        mTvCenterTitle.setText("身份验证");
        // The position-to-screen mapping below follows the order of R.array.api_list, so
        // reordering the array changes which screen each row opens.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_list_api, getResources().getStringArray(R.array.api_list));
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The same five permissions are requested on every tap. position is final so the
                // callback can use it once permission is granted.
                requestPermissions(CODE_REQUEST_PERMISSION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, new SPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Positions 0 to 7 are mapped; any other position opens nothing.
                        switch (position) {
                            case 0:
                                SearchRouteActivity.start(InfoApiActivity.this, 1);
                                break;
                            case 1:
                                SearchRouteActivity.start(InfoApiActivity.this, 2);
                                break;
                            case 2:
                                startActivity(new Intent(InfoApiActivity.this, SearchTruckExistActivity.class));
                                break;
                            case 3:
                                startActivity(new Intent(InfoApiActivity.this, SearchLocationActivity.class));
                                break;
                            case 4:
                                startActivity(new Intent(InfoApiActivity.this, CheckDriverActivity.class));
                                break;
                            case 5:
                                startActivity(new Intent(InfoApiActivity.this, VisualRouteActivity.class));
                                break;
                            case 6:
                                startActivity(new Intent(InfoApiActivity.this, RouterPathActivity.class));
                                break;
                            case 7:
                                startActivity(new Intent(InfoApiActivity.this, TransTimeActivity.class));
                                break;
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        // The dialog says required permissions are missing and asks the user to
                        // tap the button to grant them in settings.
                        MessageDialog.show(InfoApiActivity.this, "温馨提示",
                                "当前应用缺少必要权限，影响应用的正常使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。",
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface v, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A "package:" URI for this app makes the settings intent
                                        // open this app's own details page.
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                        // The screen closes after settings is launched, so
                                        // returning lands on the previous activity.
                                        finish();
                                    }
                                });
                    }
                });
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
