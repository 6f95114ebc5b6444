/*
 * Wires LoginActivity to its layout: the constructor looks up each required view by id, stores it
 * in the activity's fields, and sends taps on six views to the activity's single onViewClicked
 * method. unbind undoes this by clearing the fields and detaching the listeners, and it may be
 * called only once. The two constructors differ only in the root view that is searched.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.fastlib.widget.LayoutBgUi;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.TimeButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * These six fields keep the views that got click listeners, so that unbind can detach them
   * later; views that are only assigned to activity fields need no such reference.
   */
  private View viewCaptchaLogin;

  private View viewAccountLogin;

  private View viewLogin;

  private View viewForget;

  private View viewReg;

  private View viewCodeLogin;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view has
    // the wrong type, so the layout must contain every id bound here.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mAccountBg = Utils.findRequiredViewAsType(source, R.id.iv_account_login_bg, "field 'mAccountBg'", TextView.class);
    target.mCaptchaBg = Utils.findRequiredViewAsType(source, R.id.iv_captcha_bg, "field 'mCaptchaBg'", TextView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field, and kept uncast for the listener.
    view = Utils.findRequiredView(source, R.id.iv_captcha_login, "field 'mCaptcha' and method 'onViewClicked'");
    target.mCaptcha = Utils.castView(view, R.id.iv_captcha_login, "field 'mCaptcha'", TextView.class);
    viewCaptchaLogin = view;
    // Every listener forwards to the same onViewClicked, which has to tell the sources apart by
    // view id; the debouncing wrapper drops repeat taps that arrive before it re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_account_login, "field 'mAccount' and method 'onViewClicked'");
    target.mAccount = Utils.castView(view, R.id.iv_account_login, "field 'mAccount'", TextView.class);
    viewAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.iv_isCaptcha_login, "field 'mLayout'", LayoutBgUi.class);
    target.mCaptchaCode = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mCaptchaCode'", EditText.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.timeBtn, "field 'mTime'", TimeButton.class);
    // These four views only take clicks and are never stored in activity fields.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClicked'");
    viewReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
    viewCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Because the target is nulled right after this check, a second call to unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mIvLogo = null;
    target.mAccountBg = null;
    target.mCaptchaBg = null;
    target.mCaptcha = null;
    target.mAccount = null;
    target.mLayout = null;
    target.mCaptchaCode = null;
    target.mTime = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    viewCaptchaLogin.setOnClickListener(null);
    viewCaptchaLogin = null;
    viewAccountLogin.setOnClickListener(null);
    viewAccountLogin = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewReg.setOnClickListener(null);
    viewReg = null;
    viewCodeLogin.setOnClickListener(null);
    viewCodeLogin = null;
  }
}
