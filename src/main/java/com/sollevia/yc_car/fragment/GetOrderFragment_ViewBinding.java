/*
 * Wires GetOrderFragment's views: the constructor looks up the list and the swipe layout into the
 * fragment's fields and sends debounced clicks of the add button to onClick. unbind reverses all
 * of it and clears the fragment's fields.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class GetOrderFragment_ViewBinding implements Unbinder {
  private GetOrderFragment target;

  /**
   * Kept only so unbind can detach the listener; this view is not a field of the fragment.
   */
  private View addView;

  public GetOrderFragment_ViewBinding(final GetOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    addView = view;
    // Debounced so that a quick double tap opens AddTeamLineActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    GetOrderFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipe = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
