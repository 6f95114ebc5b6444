package com.sollevia.yc_car.utils;

import android.content.Intent;

/**
 * Ready-made intents.
 */
public class IntentUtils {

    /**
     * Goes to the home screen, leaving the app running behind it.
     */
    public static Intent home() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
