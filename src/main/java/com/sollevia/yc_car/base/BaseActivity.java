/*
 * Base activity that locks the screen to portrait, pins the font scale to 1 and gives subclasses
 * shared helpers: a lazily built loading dialog, an RxJava disposable container cleared on
 * destroy, a permission-request wrapper and a top-of-task check. Subclasses pass their
 * subscriptions to addDisposable so onDestroy can dispose them, and call requestPermissions so
 * onRequestPermissionsResult can forward the result to the same SPermissionUtils instance.
 */
package com.sollevia.yc_car.base;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.sollevia.fastlib.permission.SPermissionUtils;
import com.sollevia.fastlib.widget.QMUITipDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime class name, so each subclass gets its own tag.
     */
    protected final String TAG = getClass().getSimpleName();

    //蒙层-dialog
    protected QMUITipDialog loadDialog;
    protected SPermissionUtils mPermissionUtils;
    /**
     * Saved by requestPermissions and passed on in place of the code the system reports.
     */
    private int mRequestCode;

    //RxJava 管理容器
    public CompositeDisposable compositeDisposable;

    //强制竖屏
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        compositeDisposable = new CompositeDisposable();
    }


    //是否启用沉浸式状态栏
    protected void immersionBar(boolean is) {
        if (is) {
            ImmersionBar.with(this).init();
        }
    }

    /**
     * 得到加载提示框
     */
    public Dialog getLoadingDialog() {
        // Built on the first call and reused after that, so repeated calls return the same dialog.
        if (loadDialog == null) {
            loadDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .create();
        }
        return loadDialog;
    }

    /**
     * 关闭加载提示框
     */
    protected void dissmissLoadingDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
    public void addDisposable(Disposable disposable){
        // Created here if null, so a call made before onCreate still has a container.
        if(compositeDisposable  ==null){
            compositeDisposable  = new CompositeDisposable();
        }
        // Null and already disposed subscriptions are skipped.
        if(disposable!=null&&!disposable.isDisposed()){
            compositeDisposable.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes every held subscription and empties the container, which stays usable
        // afterwards.
        if (compositeDisposable != null && compositeDisposable.size() > 0) {
            compositeDisposable.clear();
        }
        super.onDestroy();
    }


    /**
     * 请求权限
     */
    protected void requestPermissions(int requestCode, String[] permissions, SPermissionUtils.OnPermissionListener listener) {
        if (mPermissionUtils == null) {
            mPermissionUtils = new SPermissionUtils();
        }
        mRequestCode = requestCode;
        mPermissionUtils.requestPermissionsResult(this, requestCode, permissions, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionUtils != null) {
            // Forwards mRequestCode, the code from the latest requestPermissions call, so the
            // listener is matched to that request.
            mPermissionUtils.onRequestPermissionsResult(mRequestCode,
                    permissions, grantResults);
        }
    }


    protected boolean isActivityTop(@NonNull Class cls, @NonNull Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != manager) {
            // Reads the top activity of the first running task and compares its class name with
            // cls, returning true when cls is the activity on top.
            ComponentName componentName = manager.getRunningTasks(1).get(0).topActivity;
            return componentName.getClassName().equals(cls.getName());
        } else {
            return false;
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Resets any font scale other than 1 back to 1 and updates the resources, so the system
        // font-size setting does not change the app's text size.
        if (config.fontScale != 1) {
            config.fontScale = 1f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
