package com.sollevia.yc_car.utils;

import android.content.res.Resources;
import android.widget.Toast;

import com.sollevia.yc_car.base.AppApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(AppApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A string resource is shown as its text; a number that is no resource (a search error code)
     * is shown as the number itself.
     */
    public static void showToast(int resId) {
        String msg;
        try {
            msg = AppApplication.getContext().getString(resId);
        } catch (Resources.NotFoundException e) {
            msg = String.valueOf(resId);
        }
        showToast(msg);
    }
}
