/*
 * Makes a TextView act as a button: clickable, text centered unless the layout sets gravity, and
 * default state-dependent background and text colors unless the layout gives its own. Gravity and
 * text color are checked by attribute name in the Android namespace, so only values written on the
 * tag itself count; the background check uses whatever the constructor already applied.
 */
package com.sollevia.fastlib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.sollevia.fastlib.utils.RuleUtils;

/**
 * Text button with a rounded background: blue, darker when pressed, grey when disabled, with white
 * text. A background or text color given in the layout is kept.
 */
public class ButtonBgUi extends TextView {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public ButtonBgUi(Context context) {
        this(context, null);
    }

    public ButtonBgUi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonBgUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A null attrs, as when built in code, means nothing was set, so the default applies.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        if (getBackground() == null) {
            // The corner radius is 4 dp in pixels, e.g. 12 px at density 3.
            float radius = RuleUtils.dp2px(context, 4);
            StateListDrawable bg = new StateListDrawable();
            // StateListDrawable uses the first state set that matches, so disabled comes before
            // pressed and the empty set goes last as the fallback; a disabled button that is
            // pressed still shows the disabled shape.
            bg.addState(new int[]{-android.R.attr.state_enabled}, shape(Color.parseColor("#C8C8C8"), radius));
            bg.addState(new int[]{android.R.attr.state_pressed}, shape(Color.parseColor("#1F6FCC"), radius));
            bg.addState(new int[]{}, shape(Color.parseColor("#308CF4"), radius));
            setBackground(bg);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            // Same first-match rule: the disabled color is listed first and the empty state set
            // covers every other state.
            setTextColor(new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                    new int[]{Color.parseColor("#666666"), Color.WHITE}));
        }
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
