/*
 * Binds HomeGetFragment's list and swipe fields to the layout and sends clicks on tv_set to
 * onClick. unbind clears both fields and the listener, and it throws if called a second time.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class HomeGetFragment_ViewBinding implements Unbinder {
  private HomeGetFragment target;

  /**
   * Kept only so unbind can remove the click listener from tv_set.
   */
  private View view7f0903a6;

  public HomeGetFragment_ViewBinding(final HomeGetFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // tv_set has no field of its own; it is looked up only to attach the debounced click that
    // calls onClick.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeGetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipe = null;

    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
  }
}
