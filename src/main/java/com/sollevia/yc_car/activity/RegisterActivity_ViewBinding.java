/*
 * Finds eight required views of the registration screen in the root view and stores them in
 * RegisterActivity's fields. Clicks on the back icon and on the register text both go to the
 * activity's single onViewClicked, which gets the clicked view and so has to tell the two apart
 * itself. The clicked views are also kept here, so that unbind can remove their listeners after it
 * nulls the activity's fields. Those fields hold views only between construction and unbind.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.TimeButton;

/**
 * Wires RegisterActivity's views and its two click handlers (back, register). Unbind may run
 * only once per instance.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * These two views are kept only so unbind can detach the listeners, which hold the activity.
     */
    private View ivBackView;
    private View tvRegView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set, or
     * the required lookups throw.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws IllegalStateException, and the message
        // carries the quoted description, here the field name.
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mTimeBtn = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTimeBtn'", TimeButton.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // ButterKnife's debouncing listener drops a click that comes too soon after another, so a
        // double tap on register fires only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views reach the same method with the clicked view as p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClicked'");
        tvRegView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the field first makes a repeated unbind throw instead of touching the views
        // again.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTimeBtn = null;
        target.mEtName = null;
        target.mEtPwd = null;
        target.mEtPwd2 = null;
        target.mRg = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // leads back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRegView.setOnClickListener(null);
        tvRegView = null;
    }
}
