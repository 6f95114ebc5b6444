/*
 * Connects ResMainInfoActivity's annotated fields and click handler to the views in its layout,
 * and undoes that wiring on request. The constructor looks up each view by id and fails fast if
 * one is missing or of the wrong type. It then routes taps on the call, more-appraise and back
 * views to target.onclick through debouncing listeners. unbind clears the same fields and
 * listeners, and it can succeed only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class ResMainInfoActivity_ViewBinding implements Unbinder {
  private ResMainInfoActivity target;

  /**
   * These three views are kept so that unbind can detach their listeners later.
   */
  private View viewTvCall;
  private View viewTvMoreAppraise;
  private View viewIvBack;

  public ResMainInfoActivity_ViewBinding(ResMainInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  public ResMainInfoActivity_ViewBinding(final ResMainInfoActivity target, View source) {
    this.target = target;

    // The description string is what the thrown error names if the id is absent or the view has
    // another type.
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'mPhoto'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTitle'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mCarCount = Utils.findRequiredViewAsType(source, R.id.tv_car_count, "field 'mCarCount'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_with_me_count, "field 'mCount'", TextView.class);
    target.mRatingBarDriver = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBarDriver'", RatingBar.class);
    target.mHasAppraise = Utils.findRequiredViewAsType(source, R.id.tv_has_appraise, "field 'mHasAppraise'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onclick'");
    viewTvCall = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on a view reaches
    // onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_appraise, "method 'onclick'");
    viewTvMoreAppraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResMainInfoActivity target = this.target;
    // A second unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mName = null;
    target.mTitle = null;
    target.mTvCompany = null;
    target.mCarCount = null;
    target.mCount = null;
    target.mRatingBarDriver = null;
    target.mHasAppraise = null;
    target.mRv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvMoreAppraise.setOnClickListener(null);
    viewTvMoreAppraise = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
