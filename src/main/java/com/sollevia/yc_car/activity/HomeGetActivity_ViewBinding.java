/*
 * Connects HomeGetActivity to its layout in ButterKnife's generated style. It looks up the rv and
 * swipe views into the activity's fields. It puts debounced click listeners on tv_set and iv_back,
 * and both forward to the activity's onClick. It keeps those two views so unbind can detach their
 * listeners and clear every reference.
 */
package com.sollevia.yc_car.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class HomeGetActivity_ViewBinding implements Unbinder {
  private HomeGetActivity target;

  private View view7f090153;

  private View view7f0903a6;

  public HomeGetActivity_ViewBinding(HomeGetActivity target) {
    // With only the activity given, the window's decor view is the root searched for every view
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public HomeGetActivity_ViewBinding(final HomeGetActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // findRequiredView fails if the id is missing, so each bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeGetActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipe = null;

    // Listeners are removed so the views no longer hold the lambda that refers to the activity.
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
