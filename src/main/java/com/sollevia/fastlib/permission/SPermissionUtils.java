/*
 * Runs one runtime-permission round trip. requestPermissionsResult finds which permissions are
 * missing and either answers the listener at once, or stores the request code and listener and
 * asks the system. The activity's onRequestPermissionsResult must then be passed to the same
 * instance, which matches the code, clears the stored state and reports granted or denied. Only
 * one request is tracked at a time, so a second request before the answer replaces the first
 * listener. showTipsDialog stands apart and opens the app's page in system settings.
 */
package com.sollevia.fastlib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for runtime permissions and tells the listener whether all were granted. The
 * activity forwards its onRequestPermissionsResult here.
 */
public class SPermissionUtils {

    /**
     * -1 means no request is waiting; it is set back after each delivered result.
     */
    private int mRequestCode = -1;
    private OnPermissionListener mListener;

    /**
     * Requests the permissions not yet granted. When all are granted already the listener hears
     * onPermissionGranted at once.
     */
    public void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                         OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        mRequestCode = requestCode;
        mListener = listener;
        // Only the missing permissions are asked for, e.g. three asked with one already granted
        // sends two.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * 处理权限请求结果：全部授予回调 onPermissionGranted，否则回调 onPermissionDenied
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result for another request code, or a repeated delivery after the listener was
        // cleared, is ignored.
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        OnPermissionListener listener = mListener;
        // State is cleared before the callback runs, so a callback that starts a new request does
        // not have it wiped afterwards.
        mListener = null;
        mRequestCode = -1;
        // A null or empty result array counts as denied, and a single denied entry makes the whole
        // request denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 提示缺少权限，可前往应用设置页授权
     */
    public void showTipsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: scheme Uri selects this app's own details page in system
                        // settings.
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
