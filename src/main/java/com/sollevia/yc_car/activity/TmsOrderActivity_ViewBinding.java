/*
 * Connects the order screen's layout to TmsOrderActivity. The constructor looks up each required
 * view under the given root and stores it in the activity's fields. Clicks on eleven views are
 * routed to the activity's single onClick handler through debouncing listeners. Nine of those
 * clickable views are also activity fields; the back and show views are held only here so their
 * listeners can be removed later. unbind may run once after binding: it clears the activity's view
 * fields and detaches every listener this class attached.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class TmsOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private TmsOrderActivity target;

  /**
   * This and the view fields below are kept only so unbind can detach the click listeners set on
   * them; each is assigned in the constructor and cleared in unbind.
   */
  private View layoutLogView;

  private View tvBigUploadView;

  private View tvCancelView;

  private View tvBackPicView;

  private View tvTsView;

  private View tvLoadGoodView;

  private View tvArriveView;

  private View tvCopyIdView;

  private View tvCarRouteView;

  private View ivBackView;

  private View tvShowView;

  public TmsOrderActivity_ViewBinding(TmsOrderActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view has the wrong type, and the
   * message names the field or method. Binding therefore stops at the first missing or mistyped
   * view.
   */
  public TmsOrderActivity_ViewBinding(final TmsOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvLog1 = Utils.findRequiredViewAsType(source, R.id.tv_log1, "field 'mTvLog1'", TextView.class);
    target.mTvLog2 = Utils.findRequiredViewAsType(source, R.id.tv_log2, "field 'mTvLog2'", TextView.class);
    // Each clickable view is looked up once as a plain View, cast for the activity field, and kept
    // in a private field for unbind.
    view = Utils.findRequiredView(source, R.id.layout_log, "field 'mLayoutLog' and method 'onClick'");
    target.mLayoutLog = Utils.castView(view, R.id.layout_log, "field 'mLayoutLog'", LinearLayout.class);
    layoutLogView = view;
    // The debouncing listener ignores further clicks on any debounced view until it re-enables on
    // the next main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view shares this one handler, which has to tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'mCity1'", TextView.class);
    target.mCity2 = Utils.findRequiredViewAsType(source, R.id.tv_city2, "field 'mCity2'", TextView.class);
    target.mArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'mArea1'", TextView.class);
    target.mArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'mArea2'", TextView.class);
    target.mTvNowAmount = Utils.findRequiredViewAsType(source, R.id.tv_now_amount, "field 'mTvNowAmount'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
    target.mTvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_money, "field 'mTvCarMoney'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'mArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_big_upload, "field 'mTvBigUpload' and method 'onClick'");
    target.mTvBigUpload = Utils.castView(view, R.id.tv_big_upload, "field 'mTvBigUpload'", TextView.class);
    tvBigUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_pic, "field 'mTvBackPic' and method 'onClick'");
    target.mTvBackPic = Utils.castView(view, R.id.tv_back_pic, "field 'mTvBackPic'", TextView.class);
    tvBackPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ts, "field 'mTvTs' and method 'onClick'");
    target.mTvTs = Utils.castView(view, R.id.tv_ts, "field 'mTvTs'", TextView.class);
    tvTsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_load_good, "field 'mTvLoadGood' and method 'onClick'");
    target.mTvLoadGood = Utils.castView(view, R.id.tv_load_good, "field 'mTvLoadGood'", TextView.class);
    tvLoadGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrive, "field 'mTvArrive' and method 'onClick'");
    target.mTvArrive = Utils.castView(view, R.id.tv_arrive, "field 'mTvArrive'", TextView.class);
    tvArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayoutBtns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'mLayoutBtns'", LinearLayout.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'mTvCopyId' and method 'onClick'");
    target.mTvCopyId = Utils.castView(view, R.id.tv_copy_id, "field 'mTvCopyId'", TextView.class);
    tvCopyIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_route, "field 'mTvCarRoute' and method 'onClick'");
    target.mTvCarRoute = Utils.castView(view, R.id.tv_car_route, "field 'mTvCarRoute'", TextView.class);
    tvCarRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mShow is bound from the tv_show_details id as a LinearLayout; tv_show, further down, is a
    // separate view that only gets a click listener.
    target.mShow = Utils.findRequiredViewAsType(source, R.id.tv_show_details, "field 'mShow'", LinearLayout.class);
    // The back button has no activity field: only its listener is attached and tracked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show, "method 'onClick'");
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TmsOrderActivity target = this.target;
    // Because target is cleared before anything else, a repeated unbind throws here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references keeps the activity from holding the view tree alive
    // after unbind.
    target.mTvCenterTitle = null;
    target.mTvLog1 = null;
    target.mTvLog2 = null;
    target.mLayoutLog = null;
    target.mTvOrderId = null;
    target.mTvOrderTime = null;
    target.mCity1 = null;
    target.mCity2 = null;
    target.mArea1 = null;
    target.mArea2 = null;
    target.mTvNowAmount = null;
    target.mState = null;
    target.mTvGoodInfo = null;
    target.mTvAmount = null;
    target.mTvCarMoney = null;
    target.mArrow = null;
    target.mTvBigUpload = null;
    target.mTvCancel = null;
    target.mTvBackPic = null;
    target.mTvTs = null;
    target.mTvLoadGood = null;
    target.mTvArrive = null;
    target.mLayoutBtns = null;
    target.mSwipe = null;
    target.mTvRightTitle = null;
    target.mTvCopyId = null;
    target.mLayoutContent = null;
    target.mTvCarRoute = null;
    target.mShow = null;

    // Removing each listener releases the anonymous listener that captures target; the tracked
    // view reference is then dropped too.
    layoutLogView.setOnClickListener(null);
    layoutLogView = null;
    tvBigUploadView.setOnClickListener(null);
    tvBigUploadView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvBackPicView.setOnClickListener(null);
    tvBackPicView = null;
    tvTsView.setOnClickListener(null);
    tvTsView = null;
    tvLoadGoodView.setOnClickListener(null);
    tvLoadGoodView = null;
    tvArriveView.setOnClickListener(null);
    tvArriveView = null;
    tvCopyIdView.setOnClickListener(null);
    tvCopyIdView = null;
    tvCarRouteView.setOnClickListener(null);
    tvCarRouteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}
