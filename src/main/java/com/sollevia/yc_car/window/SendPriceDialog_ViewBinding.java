/*
 * Wires SendPriceDialog's views without reflection. The constructor finds each required view in
 * source, throwing when an id is missing. It stores the route, extra, amount and remark views in
 * the dialog's package-visible fields and gives the close and submit views debounced listeners
 * that forward to onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.sollevia.yc_car.window;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Binds SendPriceDialog's route, extra, amount and remark views and its two click targets.
 */
public class SendPriceDialog_ViewBinding implements Unbinder {
  private SendPriceDialog target;

  /**
   * Kept so that unbind can remove the listeners set here.
   */
  private View viewIvClose;

  private View viewTvSubmit;

  public SendPriceDialog_ViewBinding(final SendPriceDialog target, View source) {
    this.target = target;

    View view;
    target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_amount_extra, "field 'mTvExtra'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // The debounced listener lets a rapid double tap reach onViewClicked only once, which keeps
    // submit from firing twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendPriceDialog target = this.target;
    // A second unbind fails here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRoute = null;
    target.mTvExtra = null;
    target.mEtMoney = null;
    target.mEtRemark = null;

    // Removing the listeners stops the views from holding the dialog after unbind.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
