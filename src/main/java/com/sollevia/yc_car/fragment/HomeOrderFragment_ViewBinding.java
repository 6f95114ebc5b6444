/*
 * Looks up HomeOrderFragment's tab layout, list and swipe-refresh layout by id and stores them in
 * its fields. No click listeners are set, so unbind only nulls the three fields, and it throws if
 * the bindings were already cleared.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sollevia.yc_car.R;

public class HomeOrderFragment_ViewBinding implements Unbinder {
  private HomeOrderFragment target;

  public HomeOrderFragment_ViewBinding(HomeOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, when the id is missing or the view has
    // a different type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mRv = null;
    target.mSwipe = null;
  }
}
