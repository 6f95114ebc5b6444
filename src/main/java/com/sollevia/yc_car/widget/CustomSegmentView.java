package com.sollevia.yc_car.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.sollevia.yc_car.R;

/**
 * Segment control: a horizontal RadioGroup whose RadioButton children are drawn as joined tabs
 * inside one rounded border. The checked tab is filled with the primary colour and its text turns
 * white. setListener gets each change of the checked tab.
 */
public class CustomSegmentView extends RadioGroup {
    private int mColor;
    private int mCheckedTextColor;
    private float mDensity;

    public CustomSegmentView(Context context) {
        this(context, null);
    }

    public CustomSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mColor = ContextCompat.getColor(context, R.color.colorPrimary);
        mCheckedTextColor = ContextCompat.getColor(context, R.color.white);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(Math.round(mDensity), mColor);
        border.setCornerRadius(4 * mDensity);
        setBackground(border);
        int pad = Math.round(mDensity);
        setPadding(pad, pad, pad, pad);
    }

    public void setListener(OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            styleChild(getChildAt(i));
        }
    }

    private void styleChild(View child) {
        if (!(child instanceof RadioButton)) {
            return;
        }
        RadioButton button = (RadioButton) child;
        button.setButtonDrawable(null);
        button.setGravity(Gravity.CENTER);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(mColor));
        bg.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(bg);
        button.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{mCheckedTextColor, mColor}));
        LayoutParams lp = (LayoutParams) button.getLayoutParams();
        // Tabs fill the height and share the width equally, unless the layout gives them a weight
        // of its own.
        if (lp != null) {
            lp.height = LayoutParams.MATCH_PARENT;
            if (lp.weight == 0) {
                lp.width = 0;
                lp.weight = 1;
            }
            button.setLayoutParams(lp);
        }
    }
}
