/*
 * Connects the password-change screen's views to ChangePwdActivity's fields and sends clicks on
 * the back icon and on tv_yes to its onViewClicked(View). The constructor looks each view up under
 * a root view, fills the target's fields and attaches debounced click listeners. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind may run only once, and it
 * clears every field and listener set here.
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

public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    private View ivBackView;
    private View tvYesView;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity activity) {
        // Given only an activity, the window's decor view is the root, so every id is searched
        // across the whole window.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method when the id is absent,
        // so a layout without iv_back fails at binding time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEt0 = Utils.findRequiredViewAsType(source, R.id.et0, "field 'mEt0'", EditText.class);
        target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEt1'", EditText.class);
        target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'mEt2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
        tvYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the exception above instead of touching
        // views that were already released.
        this.target = null;

        target.mIvBack = null;
        target.mTvCenterTitle = null;
        target.mEt0 = null;
        target.mEt1 = null;
        target.mEt2 = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvYesView.setOnClickListener(null);
        tvYesView = null;
    }
}
