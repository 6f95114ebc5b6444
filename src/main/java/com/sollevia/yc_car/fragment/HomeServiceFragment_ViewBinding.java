/*
 * Looks up each of the three required entry views in the inflated layout and gives each a
 * debounced listener that calls onViewClicked with the clicked view, so the fragment can switch on
 * its id. Each view is kept in a field only so that unbind can detach its listener later.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Sends the clicks of HomeServiceFragment's three entries to onViewClicked and removes them on
 * unbind.
 */
public class HomeServiceFragment_ViewBinding implements Unbinder {
  private HomeServiceFragment target;

  private View viewTvInfoApi;

  private View viewTvBigGoods;

  private View viewTvCarAttach;

  public HomeServiceFragment_ViewBinding(final HomeServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, naming the method in its message;
    // an entry taken out of the layout must be taken out of this binding as well.
    view = Utils.findRequiredView(source, R.id.tv_info_api, "method 'onViewClicked'");
    viewTvInfoApi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so onViewClicked sees the id the listener was
        // bound to.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_big_goods, "method 'onViewClicked'");
    viewTvBigGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_attach, "method 'onViewClicked'");
    viewTvCarAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, since the first call cleared target; the fragment has no bound
    // fields here, so only the listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvInfoApi.setOnClickListener(null);
    viewTvInfoApi = null;
    viewTvBigGoods.setOnClickListener(null);
    viewTvBigGoods = null;
    viewTvCarAttach.setOnClickListener(null);
    viewTvCarAttach = null;
  }
}
