/*
 * Binds `BigGoodsActivity`'s title and container fields and sends back-button clicks to its
 * `onClick`. `unbind` nulls those fields and removes the listener. The back view is kept only in
 * `view7f090153` so that its listener can be cleared.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class BigGoodsActivity_ViewBinding implements Unbinder {
  private BigGoodsActivity target;

  private View view7f090153;

  public BigGoodsActivity_ViewBinding(BigGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigGoodsActivity_ViewBinding(final BigGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    // The back view has no matching field, so it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `onClick` takes no argument, so the clicked view `p0` is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BigGoodsActivity target = this.target;
    // `unbind` may be called only once; `target` being null marks bindings that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mContainer = null;

    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
