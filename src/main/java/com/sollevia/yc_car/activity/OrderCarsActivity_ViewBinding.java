/*
 * Connects OrderCarsActivity's view fields and its back-button click to a view hierarchy, and
 * undoes this on unbind. The one-argument constructor searches the window's decor view, so it only
 * works after the layout is set. Each lookup is required and fails if the id is missing or the
 * view has the wrong type. unbind clears the fields and the listener, and may run only once.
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

public class OrderCarsActivity_ViewBinding implements Unbinder {
    /**
     * Lets the click listener and unbind reach the activity; unbind sets it to null to mark the
     * bindings as cleared.
     */
    private OrderCarsActivity target;

    /**
     * Kept so unbind can remove the listener from the back view.
     */
    private View mBackView;

    public OrderCarsActivity_ViewBinding(OrderCarsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderCarsActivity_ViewBinding(final OrderCarsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        mBackView = view;
        // The debouncing listener drops taps that come in quick succession, so one burst of taps
        // triggers a single back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderCarsActivity target = this.target;
        // A second unbind throws instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mRv = null;
        target.mSwipe = null;

        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
