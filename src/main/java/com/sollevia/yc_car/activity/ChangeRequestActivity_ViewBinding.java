/*
 * Connects ChangeRequestActivity's title, list and refresh-layout fields to views under a root
 * view and sends clicks on the back icon to onViewClicked(). Only the back icon gets a listener,
 * so it is the only view kept for unbind. unbind may run once and clears the three fields and that
 * listener.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class ChangeRequestActivity_ViewBinding implements Unbinder {
    private ChangeRequestActivity target;

    private View ivBackView;

    public ChangeRequestActivity_ViewBinding(ChangeRequestActivity activity) {
        // Given only an activity, the window's decor view is the root used for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChangeRequestActivity_ViewBinding(final ChangeRequestActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // No field is bound to iv_back; the view is looked up only to attach the debounced
        // listener, and findRequiredView throws if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeRequestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing makes a repeated unbind throw above.
        this.target = null;

        target.mTvCenterTitle = null;
        target.mRv = null;
        target.mRefreshLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
