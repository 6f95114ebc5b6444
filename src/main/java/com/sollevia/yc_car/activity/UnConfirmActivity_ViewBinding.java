/*
 * Puts the title view found under the given root (by default the window decor view) into
 * UnConfirmActivity's field, and sends clicks on the back view to its no-argument onClick. unbind
 * clears both and may run only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class UnConfirmActivity_ViewBinding implements Unbinder {
  private UnConfirmActivity target;

  private View backView;

  public UnConfirmActivity_ViewBinding(UnConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnConfirmActivity_ViewBinding(final UnConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // onClick takes no view, so the listener discards the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UnConfirmActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
