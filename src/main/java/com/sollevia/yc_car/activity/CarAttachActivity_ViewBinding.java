/*
 * Connects CarAttachActivity's view fields and click handling to the inflated layout. The
 * constructor finds each view by id under a root view, casts it, stores it in the activity, and
 * attaches click listeners that forward to the activity's onClick. Every view that gets a listener
 * is also kept here so unbind can remove the listener and clear every field. unbind works once,
 * and a second call throws.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class CarAttachActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the binding as already cleared.
     */
    private CarAttachActivity target;

    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View ivBackView;

    private View tvRightTitleView;

    private View tvSubmitView;

    private View ivPic1View;

    private View ivPic2View;

    private View ivPic3View;

    private View ivPic4View;

    private View ivPic5View;

    private View ivPic6View;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or the required lookups fail.
     */
    public CarAttachActivity_ViewBinding(CarAttachActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public CarAttachActivity_ViewBinding(final CarAttachActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source,R.id.iv_back,"field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view,R.id.iv_back,"field 'mIvBack'",ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The tapped
        // view is passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source,R.id.tv_center_title,"field 'mTvCenterTitle'", TextView.class);
        view = Utils.findRequiredView(source,R.id.tv_right_title,"field 'mTvRightTitle' and method 'onClick'");
        target.mTvRightTitle = Utils.castView(view,R.id.tv_right_title,"field 'mTvRightTitle'",TextView.class);
        tvRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEtPhone = Utils.findRequiredViewAsType(source,R.id.et_phone,"field 'mEtPhone'",EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source,R.id.et_name,"field 'mEtName'",EditText.class);
        target.mEtContent = Utils.findRequiredViewAsType(source,R.id.et_content,"field 'mEtContent'",EditText.class);
        view = Utils.findRequiredView(source,R.id.tv_submit,"field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view,R.id.tv_submit,"field 'mTvSubmit'",TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mTvBecause = Utils.findRequiredViewAsType(source,R.id.tv_because,"field 'mTvBecause'",TextView.class);
        // The picture views are found here only for their click listeners; their fields are filled
        // through the list at the end.
        view = Utils.findRequiredView(source,R.id.iv_pic1,"method 'onClick'");
        ivPic1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_pic2,"method 'onClick'");
        ivPic2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_pic3,"method 'onClick'");
        ivPic3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_pic4,"method 'onClick'");
        ivPic4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_pic5,"method 'onClick'");
        ivPic5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source,R.id.iv_pic6,"method 'onClick'");
        ivPic6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // listFilteringNull builds the list in pic1 to pic6 order, and that order is the slot
        // index used by the activity. Every lookup is required, so a missing view throws rather
        // than being dropped from the list.
        target.mImageViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source,R.id.iv_pic1,"field 'mImageViews'",ImageView.class),Utils.findRequiredViewAsType(source,R.id.iv_pic2,"field 'mImageViews'",ImageView.class),Utils.findRequiredViewAsType(source,R.id.iv_pic3,"field 'mImageViews'",ImageView.class),Utils.findRequiredViewAsType(source,R.id.iv_pic4,"field 'mImageViews'",ImageView.class),Utils.findRequiredViewAsType(source,R.id.iv_pic5,"field 'mImageViews'",ImageView.class),Utils.findRequiredViewAsType(source,R.id.iv_pic6,"field 'mImageViews'",ImageView.class));
    }

    @Override
    public void unbind() {
        // A local copy lets the activity's fields be cleared after this.target has been set to
        // null.
        CarAttachActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            this.target = null;

            target.mIvBack = null;
            target.mTvCenterTitle = null;
            target.mTvRightTitle = null;
            target.mEtPhone = null;
            target.mEtName = null;
            target.mEtContent = null;
            target.mTvSubmit = null;
            target.mTvBecause = null;
            target.mImageViews = null;

            // Removing each listener lets the views stop holding the listener that refers back to
            // the activity.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            tvRightTitleView.setOnClickListener(null);
            tvRightTitleView = null;
            tvSubmitView.setOnClickListener(null);
            tvSubmitView = null;
            ivPic1View.setOnClickListener(null);
            ivPic1View = null;
            ivPic2View.setOnClickListener(null);
            ivPic2View = null;
            ivPic3View.setOnClickListener(null);
            ivPic3View = null;
            ivPic4View.setOnClickListener(null);
            ivPic4View = null;
            ivPic5View.setOnClickListener(null);
            ivPic5View = null;
            ivPic6View.setOnClickListener(null);
            ivPic6View = null;

        }
    }
}
