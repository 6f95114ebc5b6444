/*
 * Connects UploadTicketActivity to its views under a root view. The title and picture row are
 * stored in fields, and the add, back and submit views all send clicks to the activity's
 * onClick(View), which switches on the view id. The add view is both a field and a click source.
 * unbind clears the three fields and detaches the three listeners, and may be called only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class UploadTicketActivity_ViewBinding implements Unbinder {
    private UploadTicketActivity target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View mBackView;
    private View mAddView;
    private View mSubmitView;

    public UploadTicketActivity_ViewBinding(UploadTicketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadTicketActivity_ViewBinding(final UploadTicketActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mLayoutPics = Utils.findRequiredViewAsType(source, R.id.layout_pics, "field 'mLayoutPics'", LinearLayout.class);
        // The add view is looked up once and cast for mIvAdd, so the view the activity shows or
        // hides is the same one that handles clicks; a non-ImageView at that id throws.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        mAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back and submit have no field; they only forward their clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadTicketActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mLayoutPics = null;
        target.mIvAdd = null;

        mAddView.setOnClickListener(null);
        mAddView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
