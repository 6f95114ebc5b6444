/*
 * Looks up the title, map and info views by id in the given source view and writes them into
 * MapActivity's fields. It routes the back click, with the clicked view, to onViewClicked(View).
 * unbind undoes both and may run only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sollevia.yc_car.R;

/**
 * Binds MapActivity's title, map and text list, and the back click.
 */
public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View view_iv_back;

  /**
   * Uses the window's decor view as the search root.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // Throws at bind time if the layout has no iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mMapView = null;
    target.mTvInfo = null;

    // Clearing the listener drops the view's reference to the activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
