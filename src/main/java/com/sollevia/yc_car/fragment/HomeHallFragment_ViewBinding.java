/*
 * Connects HomeHallFragment's layout to its fields and click handler. Four shortcut layouts are
 * both stored in fields and made clickable; tv_more_source is only clickable. The swipe layout,
 * list and message icon are stored in fields. Every click is passed to the same onclick method
 * with the clicked view, so its id decides the target. unbind clears the fields and all five
 * listeners, and throws if called again.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class HomeHallFragment_ViewBinding implements Unbinder {
  private HomeHallFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View tvMyOfferView;

  private View tvChooseResView;

  private View tvFindResView;

  private View tvIssueEmptyCarView;

  private View tvMoreSourceView;

  public HomeHallFragment_ViewBinding(final HomeHallFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and reused for both the field and the listener. If the id is missing,
    // the exception message names both the field and the method. castView throws if the view is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.tv_my_offer, "field 'mTv1' and method 'onclick'");
    target.mTv1 = Utils.castView(view, R.id.tv_my_offer, "field 'mTv1'", LinearLayout.class);
    tvMyOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_res, "field 'mTv2' and method 'onclick'");
    target.mTv2 = Utils.castView(view, R.id.tv_choose_res, "field 'mTv2'", LinearLayout.class);
    tvChooseResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_res, "field 'mTv3' and method 'onclick'");
    target.mTv3 = Utils.castView(view, R.id.tv_find_res, "field 'mTv3'", LinearLayout.class);
    tvFindResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issue_empty_car, "field 'mTv4' and method 'onclick'");
    target.mTv4 = Utils.castView(view, R.id.tv_issue_empty_car, "field 'mTv4'", LinearLayout.class);
    tvIssueEmptyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mSw = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSw'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mChooseMsg = Utils.findRequiredViewAsType(source, R.id.choose_msg, "field 'mChooseMsg'", ImageView.class);
    // This view has no field in the fragment, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_more_source, "method 'onclick'");
    tvMoreSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeHallFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
    target.mSw = null;
    target.mRv = null;
    target.mChooseMsg = null;

    tvMyOfferView.setOnClickListener(null);
    tvMyOfferView = null;
    tvChooseResView.setOnClickListener(null);
    tvChooseResView = null;
    tvFindResView.setOnClickListener(null);
    tvFindResView = null;
    tvIssueEmptyCarView.setOnClickListener(null);
    tvIssueEmptyCarView = null;
    tvMoreSourceView.setOnClickListener(null);
    tvMoreSourceView = null;
  }
}
