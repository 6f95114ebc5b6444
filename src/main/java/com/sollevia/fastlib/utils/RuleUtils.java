/*
 * Reads screen width and height in pixels from the context's display metrics and converts dp to px
 * with the density.
 */
package com.sollevia.fastlib.utils;

import android.content.Context;

/**
 * 屏幕尺寸与 dp 换算
 */
public class RuleUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds halves up for positive values: 3 dp at density 1.5 is
        // 4.5, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
