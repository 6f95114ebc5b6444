/*
 * Connects OrderMapActivity's title text, map view and back button to its layout, and sends back
 * clicks to its no-argument onViewClicked. The one-argument constructor searches the window's
 * decor view for the views. Unbind clears the fields and the listener, and it may run only once
 * per instance.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sollevia.yc_car.R;

public class OrderMapActivity_ViewBinding implements Unbinder {
    private OrderMapActivity target;

    /**
     * Kept only so that unbind can take off the click listener that was set on the back button.
     */
    private View mBackView;

    public OrderMapActivity_ViewBinding(OrderMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderMapActivity_ViewBinding(final OrderMapActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderMapActivity target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mMapView = null;

        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
