/*
 * Looks up seven views of ReceiverManageActivity by id and assigns them to its fields. It then
 * gives the back arrow, the three tabs and the add button one debounced listener each, which calls
 * onViewClicked with the clicked view. Unbind reverses this: it nulls the activity's fields,
 * removes the five listeners and drops the views, and it throws on a second call because target is
 * then null.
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

/**
 * Binds ReceiverManageActivity's title, tabs, add button, list and refresh layout, and its clicks.
 */
public class ReceiverManageActivity_ViewBinding implements Unbinder {
  private ReceiverManageActivity target;

  /**
   * One field per clicked view, kept only so that unbind can remove its listener.
   */
  private View view_iv_back;

  private View view_tv_tab1;

  private View view_tv_tab2;

  private View view_tv_tab3;

  private View view_tv_add;

  public ReceiverManageActivity_ViewBinding(ReceiverManageActivity target) {
    // The decor view is the root of the search, so every id must be in the activity's window.
    // findRequiredView and findRequiredViewAsType throw when a view is missing or has the wrong
    // type.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiverManageActivity_ViewBinding(final ReceiverManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
    target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
    target.mTvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'mTvTab3'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The local view is reused for each clicked view in turn. Its value is copied into the
    // matching field before the listener is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another too closely, so
    // a quick double tap on a tab does not run selectTab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "method 'onViewClicked'");
    view_tv_tab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "method 'onViewClicked'");
    view_tv_tab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "method 'onViewClicked'");
    view_tv_tab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view_tv_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiverManageActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvTab1 = null;
    target.mTvTab2 = null;
    target.mTvTab3 = null;
    target.mTvAdd = null;
    target.mRv = null;
    target.mSwipe = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_tab1.setOnClickListener(null);
    view_tv_tab1 = null;
    view_tv_tab2.setOnClickListener(null);
    view_tv_tab2 = null;
    view_tv_tab3.setOnClickListener(null);
    view_tv_tab3 = null;
    view_tv_add.setOnClickListener(null);
    view_tv_add = null;
  }
}
