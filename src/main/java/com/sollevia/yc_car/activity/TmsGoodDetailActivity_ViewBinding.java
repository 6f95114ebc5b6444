/*
 * Finds eleven of TmsGoodDetailActivity's views under a root view and stores them in its fields.
 * Clicks on the back, accept and refuse views all go to the activity's single onViewClicked(View),
 * which must tell them apart by the view it is given. The three clicked views are kept here only
 * so unbind can detach their listeners. unbind may run only once, and afterwards the activity's
 * view fields are null.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Binds TmsGoodDetailActivity's texts, its operation bar and the back, accept and refuse clicks.
 */
public class TmsGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  private TmsGoodDetailActivity target;

  /**
   * The click views are kept only here, because the activity has no fields for them and unbind
   * needs them to remove the listeners.
   */
  private View viewBack;

  private View viewAccept;

  private View viewRefuse;

  /**
   * Uses the whole window as the root, so the content view must already be set or every required
   * lookup fails.
   */
  public TmsGoodDetailActivity_ViewBinding(TmsGoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TmsGoodDetailActivity_ViewBinding(final TmsGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the member in that message.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mCity1 = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'mCity1'", TextView.class);
    target.mCity2 = Utils.findRequiredViewAsType(source, R.id.tv_city2, "field 'mCity2'", TextView.class);
    target.mArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'mArea1'", TextView.class);
    target.mArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'mArea2'", TextView.class);
    target.mTvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLayoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'mLayoutOperation'", LinearLayout.class);
    // All three click views share one handler; the activity separates them by the view passed in
    // as p0.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap on accept or refuse reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onViewClicked'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released; a second call
    // finds null and throws.
    TmsGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mCity1 = null;
    target.mCity2 = null;
    target.mArea1 = null;
    target.mArea2 = null;
    target.mTvGoodInfo = null;
    target.mTvOrderTime = null;
    target.mTvAmount = null;
    target.mTvMoneyType = null;
    target.mTvRemark = null;
    target.mLayoutOperation = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reach the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
  }
}
