/*
 * Connects SetPayPwdActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view by id and assigns it to the matching
 * activity field. It installs debouncing click listeners on the back and confirm views, and both
 * forward to onViewClicked, which branches on the view id. Those two views are kept in fields so
 * that unbind can detach their listeners later.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.TimeButton;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View view7f090153;

  private View view7f0903cd;

  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // Uses the activity window's decor view as the root, so lookups cover the whole content view;
    // binding must therefore come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEt1'", EditText.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'mEt2'", EditText.class);
    target.mTimeBtn = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTimeBtn'", TimeButton.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClicked'");
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because target is nulled on the first
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvPhone = null;
    target.mEtCode = null;
    target.mEt1 = null;
    target.mEt2 = null;
    target.mTimeBtn = null;

    // Removing the listeners drops the anonymous objects that hold the activity, so these views no
    // longer reference it.
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
  }
}
