package com.sollevia.fastlib.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class SystemUtils {

    /**
     * Settings.Secure.ANDROID_ID, or "" when the system gives none.
     */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
