/*
 * Binds DriveRouteActivity's map view and title, and sends back-arrow clicks to its onclick
 * method. It keeps the button view so unbind can remove the listener and clear the fields it set.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sollevia.yc_car.R;

public class DriveRouteActivity_ViewBinding implements Unbinder {
    private DriveRouteActivity target;

    private View view7f090153;

    public DriveRouteActivity_ViewBinding(DriveRouteActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DriveRouteActivity_ViewBinding(final DriveRouteActivity target, View source) {
        this.target = target;

        View view;
        // Throws if route_map or tv_center_title is missing from the layout, naming the field in
        // the message.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.route_map, "field 'mapView'", MapView.class);
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        view7f090153 = view;
        // Drops a click that comes right after another before calling onclick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DriveRouteActivity target = this.target;
        // Calling unbind twice throws here, as the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.mTvCenterTitle = null;

        view7f090153.setOnClickListener(null);
        view7f090153 = null;
    }
}
