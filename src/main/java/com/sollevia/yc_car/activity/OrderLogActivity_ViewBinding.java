/*
 * Connects OrderLogActivity's title, list and swipe fields to a view hierarchy and sends clicks on
 * the back icon and the right-hand title to the activity's single onClick. The one-argument
 * constructor searches the window's decor view, so it needs the layout already set. Every lookup
 * is required and fails on a missing id or wrong type. unbind nulls the fields, detaches both
 * listeners, and may run only once.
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

public class OrderLogActivity_ViewBinding implements Unbinder {
    private OrderLogActivity target;

    private View mBackView;
    private View mRightTitleView;

    public OrderLogActivity_ViewBinding(OrderLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderLogActivity_ViewBinding(final OrderLogActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        // A single lookup of the right-hand title serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
        // castView checks that the found view is a TextView before it is assigned to the field.
        target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        // Kept so unbind can detach this listener.
        mRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onClick can switch on its id; the back listener
                // below does the same.
                target.onClick(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderLogActivity target = this.target;
        // Calling unbind twice throws rather than clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mTvRightTitle = null;
        target.mRv = null;
        target.mSwipe = null;

        // Both stored views have their listeners removed, so no click can reach the activity after
        // unbinding.
        mRightTitleView.setOnClickListener(null);
        mRightTitleView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
