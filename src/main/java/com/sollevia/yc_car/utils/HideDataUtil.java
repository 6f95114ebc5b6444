package com.sollevia.yc_car.utils;

import android.text.TextUtils;

/**
 * Masks private numbers for display.
 */
public class HideDataUtil {

    /**
     * Shows only a card number's last four digits: "6222020200112233445" gives
     * "**** **** **** 3445". A number of four digits or fewer is shown as it is.
     */
    public static String hideCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        String no = cardNo.replace(" ", "");
        if (no.length() <= 4) {
            return no;
        }
        return "**** **** **** " + no.substring(no.length() - 4);
    }
}
