/*
 * Fills GetLonLatActivity's title, map view and longitude and latitude fields from the given root.
 * Clicks on the back icon and the confirm label go, debounced, to onViewClicked(View), which tells
 * them apart by id. The one-argument constructor uses the window's decor view as the root. unbind
 * nulls the four fields and detaches both listeners, and only the first call is allowed.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sollevia.yc_car.R;

/**
 * Binds GetLonLatActivity's title, map and the two coordinate fields, and the back and confirm clicks.
 */
public class GetLonLatActivity_ViewBinding implements Unbinder {
  private GetLonLatActivity target;

  /**
   * Both click views are kept only so unbind can remove their listeners; neither has a field in
   * the activity.
   */
  private View view_iv_back;

  private View view_tv_confirm;

  public GetLonLatActivity_ViewBinding(GetLonLatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetLonLatActivity_ViewBinding(final GetLonLatActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mEtLon = Utils.findRequiredViewAsType(source, R.id.et_lon, "field 'mEtLon'", EditText.class);
    target.mEtLat = Utils.findRequiredViewAsType(source, R.id.et_lat, "field 'mEtLat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view_tv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetLonLatActivity target = this.target;
    // A null target means unbind already ran, so the listener views below are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mMapView = null;
    target.mEtLon = null;
    target.mEtLat = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
  }
}
