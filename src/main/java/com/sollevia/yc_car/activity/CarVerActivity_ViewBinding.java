/*
 * Connects CarVerActivity's annotated fields and its click handler to the views of its layout, and
 * unbind undoes that connection. Each clickable view is looked up, kept in its own field and given
 * a DebouncingOnClickListener that forwards to CarVerActivity.onClick, so unbind can later clear
 * exactly those listeners. The picture views are looked up a second time to fill mImageViews in
 * iv_pic1 to iv_pic6 order, which gives CarVerActivity its indexes 0 to 5. The target's fields
 * stay set until unbind nulls them.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class CarVerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CarVerActivity target;

    /**
     * Each of these fields is kept only so that unbind can remove the listener set on its view.
     */
    private View view2131296595;
    private View view2131296637;
    private View view2131296638;
    private View view2131296639;
    private View view2131296640;
    private View view2131296641;
    private View view2131296642;
    private View view2131297026;
    private View view2131297208;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set, as
     * onCreate does before ButterKnife.bind.
     */
    public CarVerActivity_ViewBinding(CarVerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every lookup searches. Each description string names the field or
     * method concerned, for the error raised when a lookup fails.
     */
    public CarVerActivity_ViewBinding(final CarVerActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mLayoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'mLayoutOther'", LinearLayout.class);
        target.mEtCarWeight = Utils.findRequiredViewAsType(source, R.id.et_car_weight, "field 'mEtCarWeight'", EditText.class);
        // tv_car_shape is both a bound field and a click source, so it is found once and cast, and
        // the same View is saved for unbind.
        view = Utils.findRequiredView(source, R.id.tv_car_shape, "field 'mTvCarShape' and method 'onClick'");
        target.mTvCarShape = Utils.castView(view, R.id.tv_car_shape, "field 'mTvCarShape'", TextView.class);
        view2131297026 = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a quick
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvBecause = Utils.findRequiredViewAsType(source, R.id.tv_because, "field 'mTvBecause'", TextView.class);
        // The submit view follows the same pattern: one lookup serves both the mSubmit field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'onClick'");
        target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_back has no field, only the click method, so only the view that holds the listener is
        // kept.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296595 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The six pictures get their listeners here, and their field list is built separately at
        // the end.
        view = Utils.findRequiredView(source, R.id.iv_pic1, "method 'onClick'");
        view2131296637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic2, "method 'onClick'");
        view2131296638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic3, "method 'onClick'");
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic4, "method 'onClick'");
        view2131296640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic5, "method 'onClick'");
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic6, "method 'onClick'");
        view2131296642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The argument order sets the list order: iv_pic1 lands at index 0 and iv_pic6 at index 5.
        target.mImageViews = Utils.listFilteringNull(
                Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic1, "field 'mImageViews'", ImageView.class), 
                Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic2, "field 'mImageViews'", ImageView.class), 
                Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic3, "field 'mImageViews'", ImageView.class), 
                Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic4, "field 'mImageViews'", ImageView.class), 
                Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic5, "field 'mImageViews'", ImageView.class), 
                Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic6, "field 'mImageViews'", ImageView.class));
    }

    @Override
    public void unbind() {
        CarVerActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer holds its views, and any later use of these fields
        // throws NullPointerException.
        target.mTvCenterTitle = null;
        target.mLayoutOther = null;
        target.mEtCarWeight = null;
        target.mTvCarShape = null;
        target.mTvBecause = null;
        target.mSubmit = null;
        target.mImageViews = null;

        // Removing each listener drops that view's reference back to the target.
        view2131297026.setOnClickListener(null);
        view2131297026 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
        view2131296595.setOnClickListener(null);
        view2131296595 = null;
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296642.setOnClickListener(null);
        view2131296642 = null;
    }
}
