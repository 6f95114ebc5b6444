/*
 * Binds RoutesActivity's title TextView and routes back-icon taps to its onClick method. Only the
 * back icon gets a listener, so it alone is kept here for unbind to detach. The constructor must
 * run before unbind, and unbind succeeds only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class RoutesActivity_ViewBinding implements Unbinder {
    private RoutesActivity target;
    private View ivBackView;

    public RoutesActivity_ViewBinding(RoutesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoutesActivity_ViewBinding(final RoutesActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        // The description mentions only the method because the back icon has no matching field on
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, since onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        RoutesActivity target = this.target;
        // Nulling target on the first call makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvCenterTitle = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
