/*
 * Binds ProtocolListActivity's title field and sends clicks on the back arrow and the two protocol
 * rows to its onViewClicked(View), which chooses the action by the clicked view's id. The view
 * references are kept only so that unbind can remove their listeners. Unbind then clears them and
 * the title field, and a second call throws.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class ProtocolListActivity_ViewBinding implements Unbinder {
  private ProtocolListActivity target;

  /**
   * There is one field per clicked view. Each is set in the constructor and cleared in unbind.
   */
  private View viewIvBack;

  private View viewTv1;

  private View viewTv2;

  public ProtocolListActivity_ViewBinding(ProtocolListActivity target) {
    // The views are looked up in the activity's decor view, so each id must exist in the window's
    // hierarchy, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolListActivity_ViewBinding(final ProtocolListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolListActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
  }
}
