/*
 * Binds AcceptTmsOrderDialog's annotated views and click handler to its layout. The constructor
 * finds each view by id, checks its type, stores it in the matching field, and sends protocol and
 * submit clicks to onViewClicked. unbind nulls the fields and removes the listeners, and throws if
 * the bindings were already cleared.
 */
package com.sollevia.yc_car.window;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class AcceptTmsOrderDialog_ViewBinding implements Unbinder {
  private AcceptTmsOrderDialog target;

  /**
   * Listener-bearing views kept only so unbind can detach their listeners.
   */
  private View view7f0800d0;

  private View view7f0800a8;

  @UiThread
  public AcceptTmsOrderDialog_ViewBinding(AcceptTmsOrderDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the requested type;
    // the string names the field in the message.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
    target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    view7f0800d0 = view;
    // Debouncing ignores a click that comes before the main thread re-enables clicks after the
    // previous one, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_amount_extra, "field 'mTvExtra'", TextView.class);
    // Submit has no backing field, only a click route.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0800a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptTmsOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the exception above.
    this.target = null;

    target.mTvMoney = null;
    target.mTvRoute = null;
    target.mCb = null;
    target.mTvProtocol = null;
    target.mTvExtra = null;

    // Removing listeners keeps later clicks away from a dialog whose view fields are now null.
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800a8.setOnClickListener(null);
    view7f0800a8 = null;
  }
}
