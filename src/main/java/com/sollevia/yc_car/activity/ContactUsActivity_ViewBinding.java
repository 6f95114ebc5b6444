/*
 * Binds ContactUsActivity's title and phone text onto its fields and hooks the phone text and the
 * back icon to onViewClicked with the clicked view. The phone text is both a field and a click
 * target, so it is found once and kept in two places. Unbind clears the fields and both listeners.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Wires ContactUsActivity's views and its two click handlers (back, dial). Unbind may run only
 * once per instance.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    private View ivBackView;
    private View tvPhoneView;

    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        // castView only checks the already-found view against TextView, so the one lookup serves
        // both the field and the listener below; a wrong type throws naming mTvPhone.
        target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than reach the nulled views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mTvPhone = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
    }
}
