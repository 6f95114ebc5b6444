/*
 * Binds OderAppealActivity's four view fields to the views with matching ids, and routes clicks on
 * the back and submit views to its onclick method. The required lookups throw when an id is
 * missing from the layout, and the error message names the field or method. The two clickable
 * views are kept in their own fields so that unbind can remove their listeners and then clear
 * every reference.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class OderAppealActivity_ViewBinding implements Unbinder {
    private OderAppealActivity target;

    private View mBackView;
    private View mSubmitView;

    public OderAppealActivity_ViewBinding(OderAppealActivity target) {
        // Views are looked up from the window's decor view, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public OderAppealActivity_ViewBinding(final OderAppealActivity target, View source) {
        this.target = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", EditText.class);
        target.mId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        mBackView = view;
        // The debouncing listener drops clicks that arrive before the main thread resets its
        // shared enabled flag, which damps a fast double tap on submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OderAppealActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mTvCenterTitle = null;
        target.mPhone = null;
        target.mId = null;

        // Removing the listeners drops the anonymous classes' reference to target, so these views
        // no longer reach the activity.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
