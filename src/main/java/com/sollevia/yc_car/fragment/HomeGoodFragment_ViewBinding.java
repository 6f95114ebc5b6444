/*
 * Connects HomeGoodFragment's layout to its fields. It looks up the three radio buttons and the
 * segment view, and routes taps on the release text to onClick through a debouncing listener that
 * filters rapid repeat taps. unbind clears those fields and detaches the listener.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.CustomSegmentView;

public class HomeGoodFragment_ViewBinding implements Unbinder {
  private HomeGoodFragment target;

  /**
   * Kept so unbind can detach the click listener from the release view.
   */
  private View tvReleaseView;

  public HomeGoodFragment_ViewBinding(final HomeGoodFragment target, View source) {
    this.target = target;

    View view;
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'mRb3'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", CustomSegmentView.class);
    // Finding the view throws if the layout lacks tv_release; the message names onClick as the
    // method needing it.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeGoodFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRg = null;

    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
