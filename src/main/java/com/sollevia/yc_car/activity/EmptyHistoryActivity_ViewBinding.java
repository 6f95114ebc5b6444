/*
 * Connects an EmptyHistoryActivity's views and back-button click, and later detaches them. The
 * constructor finds the title, list and swipe views under the given root, assigns them to the
 * activity's fields, and routes back-button clicks to onViewClicked. unbind clears those fields
 * and the listener.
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

public class EmptyHistoryActivity_ViewBinding implements Unbinder {
  private EmptyHistoryActivity target;

  private View view2131296595;

  public EmptyHistoryActivity_ViewBinding(EmptyHistoryActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EmptyHistoryActivity_ViewBinding(final EmptyHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296595 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmptyHistoryActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;

    // Removing the listener stops the back view from holding the activity through the anonymous
    // listener.
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
