package com.sollevia.fastlib.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds one styled text from parts appended in order.
 */
public class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /**
     * Appends text drawn in the given color. A null text is appended as "null".
     */
    public SpanUtils color(CharSequence text, int color) {
        int start = mBuilder.length();
        mBuilder.append(String.valueOf(text));
        mBuilder.setSpan(new ForegroundColorSpan(color), start, mBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString builder() {
        return new SpannableString(mBuilder);
    }
}
