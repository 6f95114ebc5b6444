/*
 * Connects TeamPicActivity to its layout: it finds the title text, the photo view and the back and
 * confirm buttons under a root view, assigns the two view fields and routes all three clicks to
 * onViewClicked through debouncing listeners. unbind reverses this and may run only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class TeamPicActivity_ViewBinding implements Unbinder {
  private TeamPicActivity target;

  private View ivPhotoView;

  private View ivBackView;

  private View tvYesView;

  public TeamPicActivity_ViewBinding(TeamPicActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public TeamPicActivity_ViewBinding(final TeamPicActivity target, View source) {
    this.target = target;

    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    // The clickable views are kept so that unbind can detach their listeners.
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamPicActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mIvPhoto = null;

    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
