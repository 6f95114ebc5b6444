/*
 * Connects ReleaseEmptyActivity's five view fields and six clickable views to the activity and
 * sends every click to its onClick; unbind undoes all of it once. Each lookup is a required one,
 * so a layout without one of these ids fails during binding instead of leaving a null field. The
 * clickable views are kept in fields so unbind can remove their listeners later.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class ReleaseEmptyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws.
   */
  private ReleaseEmptyActivity target;

  private View backView;
  private View historyView;
  private View startView;
  private View endView;
  private View dateView;
  private View submitView;

  /**
   * Looks up the views from the whole window, starting at its decor view.
   */
  public ReleaseEmptyActivity_ViewBinding(ReleaseEmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseEmptyActivity_ViewBinding(final ReleaseEmptyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener hands the tap to doClick, which passes the tapped view along so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // tv_start is both a field and a click target, so the view from one lookup is cast for the
    // field and reused for the listener; tv_end and tv_date work the same way.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onClick'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseEmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mEtWeight = null;
    target.mTvDate = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
