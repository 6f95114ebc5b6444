/*
 * Wraps PopupWindow so it can be placed beside an anchor view by named vertical and horizontal
 * positions. The Builder collects the activity, content, alpha, size, outside-touch and animation
 * settings, and createPopupWindow applies them to a new window. showAtAnchorView measures the
 * content, turns the configured size into pixels, computes coordinates from the anchor's screen
 * position and shows the popup, then lowers the activity window's alpha. dismiss sets that alpha
 * back to 1, so showing and dismissing share the activity window's attributes as state.
 */
package com.sollevia.fastlib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sollevia.fastlib.utils.RuleUtils;

/**
 * PopupWindow placed relative to an anchor view. While it shows, the activity behind is dimmed to
 * the alpha given to the Builder; dismissing it restores full alpha.
 */
public class SmartPopupWindow extends PopupWindow {

    /**
     * Vertical positions for {@link #showAtAnchorView}: centered on, above, below, top-aligned
     * with, bottom-aligned with the anchor.
     */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /**
     * Horizontal positions for {@link #showAtAnchorView}: centered on, left of, right of,
     * left-aligned with, right-aligned with the anchor.
     */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Activity mActivity;
    /**
     * Alpha applied to the activity while showing; only the Builder sets it, and 1 means no
     * dimming.
     */
    private float mAlpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView) {
        super(contentView);
        mActivity = activity;
    }

    /**
     * Shows the popup beside anchor as vertPos and horizPos say, kept inside the screen.
     */
    public void showAtAnchorView(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        // AT_MOST with the screen size lets wrap-content content report its own size, capped at
        // the screen.
        content.measure(View.MeasureSpec.makeMeasureSpec(RuleUtils.getScreenWidth(mActivity), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(RuleUtils.getScreenHeight(mActivity), View.MeasureSpec.AT_MOST));
        // The configured width may be a layout constant rather than pixels; size turns it into
        // pixels, e.g. WRAP_CONTENT becomes the measured width.
        int w = size(getWidth(), content.getMeasuredWidth(), RuleUtils.getScreenWidth(mActivity));
        int h = size(getHeight(), content.getMeasuredHeight(), RuleUtils.getScreenHeight(mActivity));
        int[] loc = new int[2];
        // The anchor's top-left corner on screen is the base for both offsets.
        anchor.getLocationOnScreen(loc);
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();

        int x;
        switch (horizPos) {
            case HORIZONTAL_LEFT:
                x = loc[0] - w;
                break;
            case HORIZONTAL_RIGHT:
                x = loc[0] + aw;
                break;
            case HORIZONTAL_ALIGN_LEFT:
                x = loc[0];
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x = loc[0] + aw - w;
                break;
            default:
                // Unknown values center the popup: a 200 px anchor at x 100 with a 120 px popup
                // gives 100 + 40 = 140.
                x = loc[0] + (aw - w) / 2;
                break;
        }
        int y;
        switch (vertPos) {
            case VERTICAL_ABOVE:
                // The popup's bottom edge sits on the anchor's top edge; a negative result is
                // raised to 0 below.
                y = loc[1] - h;
                break;
            case VERTICAL_BELOW:
                y = loc[1] + ah;
                break;
            case VERTICAL_ALIGN_TOP:
                y = loc[1];
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y = loc[1] + ah - h;
                break;
            default:
                // Unknown vertical values center the popup on the anchor the same way.
                y = loc[1] + (ah - h) / 2;
                break;
        }
        // x stays between 0 and screen width minus popup width, e.g. screen 1080, popup 300 and a
        // computed 900 becomes 780.
        x = Math.max(0, Math.min(x, RuleUtils.getScreenWidth(mActivity) - w));
        // y is kept from going above 0 only.
        y = Math.max(0, y);
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
        // The activity is dimmed after showing; dismiss undoes it.
        setActivityAlpha(mAlpha);
    }

    @Override
    public void dismiss() {
        // Alpha is restored here, so each close that goes through dismiss, outside touches and
        // back included, brightens the activity again.
        super.dismiss();
        setActivityAlpha(1f);
    }

    private static int size(int given, int measured, int screen) {
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so they are checked before the
        // value is taken as pixels.
        if (given == ViewGroup.LayoutParams.MATCH_PARENT) {
            return screen;
        }
        if (given == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return measured;
        }
        return given;
    }

    private void setActivityAlpha(float alpha) {
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // setAttributes is called only when the alpha really changes.
        if (params.alpha != alpha) {
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class Builder {
        private final Activity mActivity;
        private final View mContentView;
        private float mAlpha = 1f;
        private boolean mOutsideTouchDismiss = true;
        /**
         * -1 marks that no animation style was chosen, so PopupWindow's own default stays.
         */
        private int mAnimationStyle = -1;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        private Builder(Activity activity, View contentView) {
            mActivity = activity;
            mContentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        /**
         * Alpha of the activity behind while the popup shows, 0 to 1.
         */
        public Builder setAlpha(float alpha) {
            mAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchDismiss(boolean dismiss) {
            mOutsideTouchDismiss = dismiss;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            SmartPopupWindow window = new SmartPopupWindow(mActivity, mContentView);
            // The nested Builder writes the private field directly; showAtAnchorView reads it at
            // each show.
            window.mAlpha = mAlpha;
            window.setWidth(mWidth);
            window.setHeight(mHeight);
            // A focusable popup takes key events such as back.
            window.setFocusable(true);
            window.setOutsideTouchable(mOutsideTouchDismiss);
            // A background lets touches outside and the back key reach the window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (mAnimationStyle != -1) {
                window.setAnimationStyle(mAnimationStyle);
            }
            return window;
        }
    }
}
