/*
 * Wires VerTypeActivity's views. The constructor looks up the title, the three entry labels, the
 * back icon and the contact view in the source view, and stores the annotated ones into the
 * activity's fields. It routes clicks on all five clickable views to the activity's onClick
 * through debounced listeners. unbind reverses this by nulling the activity's fields and detaching
 * each listener, and it can succeed only once per binding.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class VerTypeActivity_ViewBinding implements Unbinder {
  private VerTypeActivity target;

  private View mLayoutVer1View;
  private View mLayoutVer2View;
  private View mLayoutVer3View;
  private View mIvBackView;
  private View mTvContactView;

  /**
   * With no source view given, lookups start from the window's decor view, so the layout must
   * already be set; otherwise the required-view lookups fail.
   */
  public VerTypeActivity_ViewBinding(VerTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerTypeActivity_ViewBinding(final VerTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView. The layout therefore has to define layout_ver1 to layout_ver3 as TextViews.
    view = Utils.findRequiredView(source, R.id.layout_ver1, "field 'mVer1' and method 'onClick'");
    target.mVer1 = Utils.castView(view, R.id.layout_ver1, "field 'mVer1'", TextView.class);
    mLayoutVer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ver2, "field 'mVer2' and method 'onClick'");
    target.mVer2 = Utils.castView(view, R.id.layout_ver2, "field 'mVer2'", TextView.class);
    mLayoutVer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ver3, "field 'mVer3' and method 'onClick'");
    target.mVer3 = Utils.castView(view, R.id.layout_ver3, "field 'mVer3'", TextView.class);
    mLayoutVer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    mTvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerTypeActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mVer1 = null;
    target.mVer2 = null;
    target.mVer3 = null;

    mLayoutVer1View.setOnClickListener(null);
    mLayoutVer1View = null;
    mLayoutVer2View.setOnClickListener(null);
    mLayoutVer2View = null;
    mLayoutVer3View.setOnClickListener(null);
    mLayoutVer3View = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvContactView.setOnClickListener(null);
    mTvContactView = null;
  }
}
