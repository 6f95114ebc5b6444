/*
 * Gives a LinearLayout a default rounded background with a border, built in code with sizes
 * converted from dp.
 */
package com.sollevia.fastlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sollevia.fastlib.utils.RuleUtils;

/**
 * LinearLayout with a white rounded background and a thin grey border. A background given in the
 * layout is kept.
 */
public class LayoutBgUi extends LinearLayout {

    public LayoutBgUi(Context context) {
        this(context, null);
    }

    public LayoutBgUi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LayoutBgUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor has already applied any background from the layout or a style, so
        // that one is kept.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            // Stroke width and radius come from dp, e.g. 1 dp gives 2 px at density 2.
            bg.setStroke(RuleUtils.dp2px(context, 1), Color.parseColor("#DDDDDD"));
            bg.setCornerRadius(RuleUtils.dp2px(context, 4));
            setBackground(bg);
        }
    }
}
