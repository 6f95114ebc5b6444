/*
 * Binds InviteDriverActivity's views to the laid-out layout. The constructor finds each required
 * view by id, fills the three view fields, and puts a debouncing click listener on five views, and
 * every listener forwards to target.onClick. unbind undoes this once by clearing the fields and
 * listeners, and it throws on a second call because target is already null.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class InviteDriverActivity_ViewBinding implements Unbinder {
  private InviteDriverActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View rightTitleView;
  private View backView;
  private View shareWxView;
  private View shareWxmView;
  private View shareQzView;

  /**
   * Searches from the window's decor view, so the content view must already be set. onCreate calls
   * setContentView before ButterKnife.bind.
   */
  public InviteDriverActivity_ViewBinding(InviteDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteDriverActivity_ViewBinding(final InviteDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // tv_right_title is both a bound field and a click target, so it is found once as a plain
    // View, cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle' and method 'onClick'");
    target.mTvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wxm, "method 'onClick'");
    shareWxmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qz, "method 'onClick'");
    shareQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteDriverActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvRightTitle = null;
    target.mIvQr = null;

    // Each stored view loses its listener before its reference is dropped.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxmView.setOnClickListener(null);
    shareWxmView = null;
    shareQzView.setOnClickListener(null);
    shareQzView = null;
  }
}
