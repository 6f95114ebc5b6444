/*
 * Makes an image view whose height follows its width. The width comes from the parent's measure
 * spec, and the height is that width times ratio. Both are forced as exact specs into the normal
 * image measurement, so the drawable is laid out in that box.
 */
package com.sollevia.yc_car.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height is derived from its measured width times {@code ratio}.
 */

public class SquareImageView extends androidx.appcompat.widget.AppCompatImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Height-to-width multiplier. At 1 the view is square; at 0.5 a 200px-wide view is 100px tall.
     */
    float ratio = 1f;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 先取 widthSize 和 heightSize
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // getDefaultSize with a minimum of 0 yields the spec size for EXACTLY or AT_MOST and 0 for
        // UNSPECIFIED, so under an unbounded width the view measures 0 by 0.
        int measuredWidth = getMeasuredWidth();

        int width = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec((int) (measuredWidth * ratio), MeasureSpec.EXACTLY);
        super.onMeasure(width, height);

    }

}
