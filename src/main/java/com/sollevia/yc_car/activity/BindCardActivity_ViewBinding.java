/*
 * Binds `BindCardActivity`'s title, list, swipe layout and add-button fields, and sends clicks on
 * the add and back views to `onViewClicked`. The two clickable views are also kept in the
 * `view7f...` fields so that `unbind` can remove their listeners after nulling the activity's
 * fields.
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

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  private View view7f0902de;

  private View view7f090153;

  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or wrongly typed required view makes binding fail immediately, and the message
   * names the field or method concerned.
   */
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The add view serves as both the `mTvAdd` field and a click target, so one lookup feeds the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view7f0902de = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindCardActivity target = this.target;
    // `target` set to null marks cleared bindings, so a second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;
    target.mTvAdd = null;

    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
