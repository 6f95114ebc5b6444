package com.sollevia.yc_car.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevia.yc_car.base.AppApplication;

/**
 * The app's one preference store: the login fields, the cached profile and the settings.
 */
public class SPUtils {
    private static final String PREF_NAME = "yc_car_prefs";

    public static SharedPreferences getSharedPreferences() {
        return AppApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getPrefString(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public static void setPrefString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Removes everything stored, the token included, so the next start is logged out.
     */
    public static void clearPreference() {
        getSharedPreferences().edit().clear().commit();
    }
}
