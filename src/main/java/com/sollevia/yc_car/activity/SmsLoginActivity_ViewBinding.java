/*
 * Finds four required views of the SMS login screen in the root view and stores them in
 * SmsLoginActivity's fields. Clicks on the back icon and on the login text are both routed to the
 * activity's onViewClicked with the clicked view. The two clicked views are kept, so that unbind
 * can remove their listeners after it nulls the fields.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.TimeButton;

/**
 * Wires SmsLoginActivity's views and its two click handlers (back, login) to one activity.
 * Unbind may run only once per instance.
 */
public class SmsLoginActivity_ViewBinding implements Unbinder {
    private SmsLoginActivity target;

    private View ivBackView;
    private View tvLoginView;

    public SmsLoginActivity_ViewBinding(SmsLoginActivity target) {
        // Searches the decor view, so binding must follow setting the layout, or the lookups throw
        // IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public SmsLoginActivity_ViewBinding(final SmsLoginActivity target, View source) {
        this.target = target;

        View view;
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // The field here is mTimeButton, while the view id is timeBtn; the quoted text in any
        // error names the field.
        target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTimeButton'", TimeButton.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores a click that arrives too soon after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both listeners call the same onViewClicked, which tells back from login by the view it
        // receives.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmsLoginActivity target = this.target;
        // The target is nulled first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvLogo = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTimeButton = null;

        // The listeners are removed before the views are forgotten, so that neither view keeps the
        // activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}
