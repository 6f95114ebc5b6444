/*
 * Binds MsgActivity's title field to tv_center_title and routes iv_back clicks through
 * DebouncingOnClickListener to target.onClick(). unbind nulls the field and removes the listener,
 * and it throws if the bindings were already cleared.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  private View ivBackClick;

  public MsgActivity_ViewBinding(MsgActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls target first so that a second call fails on the check instead of clearing views twice.
   */
  @Override
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;

    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
