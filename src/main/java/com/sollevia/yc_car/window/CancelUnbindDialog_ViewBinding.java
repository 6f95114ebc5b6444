/*
 * Connects a CancelUnbindDialog to its inflated view, following the dialog's @BindView and
 * @OnClick annotations. The dialog calls this through ButterKnife.bind in onCreateView. The
 * constructor fills the dialog's password and checkbox fields. It then puts debounced listeners on
 * the close, submit and protocol views, and each one calls the dialog's onViewClicked. unbind,
 * called from onDestroyView, clears those fields and removes the listeners.
 */
package com.sollevia.yc_car.window;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.PasswordEditText;

public class CancelUnbindDialog_ViewBinding implements Unbinder {
  private CancelUnbindDialog target;

  /**
   * These views are kept so that unbind can detach their click listeners.
   */
  private View view7f09015e;

  private View view7f0903b8;

  private View view7f090390;

  public CancelUnbindDialog_ViewBinding(CancelUnbindDialog target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes this throw, and the message names the field.
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f09015e = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CancelUnbindDialog target = this.target;
    // Clearing target first makes a second unbind throw rather than touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPassword = null;
    target.mCb = null;

    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
  }
}
