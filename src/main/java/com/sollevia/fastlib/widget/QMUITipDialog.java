/*
 * Shows a small dark rounded box as a dialog, optionally holding a spinning progress bar. The
 * Builder keeps the context and icon type, and create passes them to the private constructor. The
 * content is built in onCreate, which Dialog runs when the dialog is first created or shown. The
 * dialog's own window is made transparent and undimmed so only the box is seen, and touches
 * outside do not close it.
 */
package com.sollevia.fastlib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sollevia.fastlib.utils.RuleUtils;

/**
 * 提示框：深色圆角小框，加载类型时中间转一个进度圈。由 Builder 创建。
 */
public class QMUITipDialog extends Dialog {

    /**
     * 不显示图标
     */
    public static final int ICON_TYPE_NOTHING = 0;
    /**
     * 加载中图标
     */
    public static final int ICON_TYPE_LOADING = 1;

    private final int mIconType;

    private QMUITipDialog(Context context, int iconType) {
        super(context);
        mIconType = iconType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this precedes
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = RuleUtils.dp2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        // The box is at least 100 dp square and grows with its content plus 20 dp of padding on
        // each side.
        box.setMinimumWidth(RuleUtils.dp2px(context, 100));
        box.setMinimumHeight(RuleUtils.dp2px(context, 100));
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(RuleUtils.dp2px(context, 12));
        box.setBackground(bg);
        // Any other icon type, unknown values included, shows the empty box.
        if (mIconType == ICON_TYPE_LOADING) {
            box.addView(new ProgressBar(context));
        }
        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            // The window's default background is replaced by a transparent one so the box's
            // rounded corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind at full brightness.
            window.setDimAmount(0f);
        }
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context mContext;
        private int mIconType = ICON_TYPE_NOTHING;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * @param iconType {@link #ICON_TYPE_NOTHING} 或 {@link #ICON_TYPE_LOADING}
         */
        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public QMUITipDialog create() {
            return new QMUITipDialog(mContext, mIconType);
        }
    }
}
