/*
 * Application subclass that sets up app-wide tools at startup and keeps a static list of live
 * activities. onCreate stores the instance for the static getters, creates the list, and then
 * registers lifecycle callbacks that add each activity when it is created and remove it when it is
 * destroyed. That list backs clearActivities, quiteApplication and getCurrentActivity. A component
 * callback clears Glide's memory cache when the UI is hidden, and the logger and the dialog
 * library receive global settings.
 */
package com.sollevia.yc_car.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hdgq.locationlib.LocationOpenApi;
import com.kongzue.dialog.v2.DialogSettings;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class AppApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getContext and getApplication return null before that runs.
     */
    private static AppApplication myApplication;
    private static Gson gson;
    /**
     * Kept in creation order; onActivityDestroyed removes each entry.
     */
    public static List<Activity> activities;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // The list must exist before setLifeCallBack registers the callbacks, or the first
        // onActivityCreated would add to null.
        activities = new LinkedList<>();
        initTools();
    }

    private void initTools() {
        gson = new Gson();
        initLog();
        setComponentCallBack();
        setLifeCallBack();
        MobSDK.init(this);
        initDialog();
        initLocation();
    }

    private void initLocation() {
        LocationOpenApi.init(this);
    }

    private void initDialog() {
        DialogSettings.type = 2;
        DialogSettings.dialog_cancelable_default = true;
        DialogSettings.use_blur = false;
    }

    private void setLifeCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity != null) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != null &&
                        activities != null &&
                        !activities.isEmpty()) {
                    activities.remove(activity);
                }
            }
        });
    }

    private void setComponentCallBack() {
        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                if (level == TRIM_MEMORY_UI_HIDDEN) {
                    // 界面隐藏时清理 Glide 内存缓存
                    Glide.get(getApplicationContext()).clearMemory();
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    private void initLog() {
        //添加log
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy
                .newBuilder()
                .tag("log_ss")
                .build();
        // isLoggable returns false for every priority and tag, so this adapter prints no Logger
        // output.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    public static Context getContext() {
        return myApplication;
    }

    public static AppApplication getApplication() {
        return myApplication;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * 清除栈里所有acitivity
     */
    public static void clearActivities() {
        // Only calls finish on each entry; each entry leaves the list later, when that activity's
        // onActivityDestroyed runs.
        ListIterator<Activity> iterator = activities.listIterator();
        while (iterator.hasNext()) {
            Activity next = iterator.next();
            if (next != null)
                next.finish();
        }
    }

    /**
     * 获得当前栈顶 activity
     */
    public static Activity getCurrentActivity() {
        // Returns the most recently created activity still in the list, or null when none is
        // tracked.
        if (activities == null || activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * 退出应用程序
     */
    public static void quiteApplication() {
        // Exits by finishing every tracked activity; nothing here ends the process.
        clearActivities();
    }


}
