/*
 * Binds ChangePhoneActivity's title, phone text, phone and code inputs and TimeButton onto its
 * fields. It hooks the back icon and the confirm text to one onViewClicked that receives the
 * clicked view. The constructor fills the fields from a root view. Unbind must be the last use, as
 * it nulls the fields and removes both listeners so neither view keeps the activity reachable.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.TimeButton;

/**
 * Wires ChangePhoneActivity's views and its two click handlers (back, confirm). Unbind may run
 * only once per instance.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    private View ivBackView;
    private View tvYesView;

    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the root or the view is not of the given
        // class; the quoted text only names the field in that error.
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTimeBtn = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTimeBtn'", TimeButton.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
        tvYesView = view;
        // Same handler as back; the clicked view is passed through, so the two ids reach
        // onViewClicked as different arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // The target is cleared before anything else, so a second call fails here instead of
        // touching fields already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mTvPhone = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTimeBtn = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvYesView.setOnClickListener(null);
        tvYesView = null;
    }
}
