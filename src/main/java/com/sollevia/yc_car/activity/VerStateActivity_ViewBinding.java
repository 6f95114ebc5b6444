/*
 * Binds VerStateActivity's title and status views and routes back clicks to onClick, which takes
 * no view argument. unbind clears the fields and the listener, and throws if it is called a second
 * time.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class VerStateActivity_ViewBinding implements Unbinder {
  private VerStateActivity target;

  private View ivBackView;

  /**
   * Searches from the decor view, so setContentView must run before binding.
   */
  public VerStateActivity_ViewBinding(VerStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerStateActivity_ViewBinding(final VerStateActivity target, View source) {
    this.target = target;

    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener ignores repeat taps until the main thread's next pass, so a double
    // tap goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    VerStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvState = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
