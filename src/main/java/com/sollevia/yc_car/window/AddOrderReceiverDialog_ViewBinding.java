/*
 * Wires AddOrderReceiverDialog's views without reflection. The constructor finds each required
 * view in source and throws when an id is missing. It stores the views in the dialog's
 * package-visible fields and gives the close and submit views debounced listeners that forward to
 * onViewClicked. unbind is the reverse step: it clears those fields and listeners and may run only
 * once.
 */
package com.sollevia.yc_car.window;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.PasswordEditText;

/**
 * Binds AddOrderReceiverDialog's name and password views and its two click targets.
 */
public class AddOrderReceiverDialog_ViewBinding implements Unbinder {
  private AddOrderReceiverDialog target;

  /**
   * Kept so that unbind can remove the listeners it installed.
   */
  private View viewIvClose;

  private View viewTvSubmit;

  public AddOrderReceiverDialog_ViewBinding(final AddOrderReceiverDialog target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // The debounced listener lets a rapid double tap reach onViewClicked only once.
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
    AddOrderReceiverDialog target = this.target;
    // A second unbind fails here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mEtPassword = null;

    // Removing the listeners stops the views from holding the dialog after unbind.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
