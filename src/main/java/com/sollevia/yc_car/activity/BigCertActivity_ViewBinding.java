/*
 * Connects `BigCertActivity`'s annotated fields to views found under a source view, and routes
 * three clicks to its `onClick`. `unbind` reverses both. The clickable views are kept in the
 * `view7f...` fields so their listeners can be removed later, and `target` doubles as the marker
 * that bindings are still live.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class BigCertActivity_ViewBinding implements Unbinder {
  private BigCertActivity target;

  private View view7f09017d;

  private View view7f090153;

  private View view7f0903b8;

  /**
   * Without an explicit source, it searches the activity's whole window through the decor view.
   */
  public BigCertActivity_ViewBinding(BigCertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once if the id is missing or has the wrong type; the string
   * argument names the field or method in that error.
   */
  public BigCertActivity_ViewBinding(final BigCertActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    // The picture view is both a field and a click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onClick'");
    target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
    view7f09017d = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigCertActivity target = this.target;
    // A second call to `unbind` throws, because the first call set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtCarNum = null;
    target.mIvPic1 = null;

    // The listeners are removed so the views no longer hold the activity through them.
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
  }
}
