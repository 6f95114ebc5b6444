/*
 * Wires AddCardActivity's bank-card form to its layout. The constructor looks up each view under
 * the given root and stores the text and input views in the activity's fields. It also sets
 * debounced click listeners that all forward to the one onViewClicked, which tells the views apart
 * by id. Six clickable views are kept here as well, so that unbind, called once when the activity
 * is done, can detach their listeners and drop every reference. Every lookup is required, so
 * binding has to happen after the layout is set.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View view_iv_back;

  private View view_tv_bank_name;

  private View view_tv_account_type;

  private View view_tv_city;

  private View view_tv_branch;

  private View view_tv_submit;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups throw.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // Bank name, account type, city and branch are both stored fields and click targets. Each is
    // looked up once as a plain View, cast to TextView for the field, and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onViewClicked'");
    target.mTvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    view_tv_bank_name = view;
    // Debounced, so a second tap that arrives before the first has been handled is dropped. Every
    // listener here calls the same activity method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_type, "field 'mTvAccountType' and method 'onViewClicked'");
    target.mTvAccountType = Utils.castView(view, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    view_tv_account_type = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    view_tv_city = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_branch, "field 'mTvBranch' and method 'onViewClicked'");
    target.mTvBranch = Utils.castView(view, R.id.tv_branch, "field 'mTvBranch'", TextView.class);
    view_tv_branch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'mEtSfz'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Back and submit have no field in the activity, so the view held here is the only handle
    // unbind has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. Clearing target on the first call
    // is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvBankName = null;
    target.mTvAccountType = null;
    target.mEtBankNum = null;
    target.mEtName = null;
    target.mTvCity = null;
    target.mTvBranch = null;
    target.mEtSfz = null;
    target.mEtAddress = null;
    target.mEtPhone = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // holding the anonymous listeners that point back at the activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_bank_name.setOnClickListener(null);
    view_tv_bank_name = null;
    view_tv_account_type.setOnClickListener(null);
    view_tv_account_type = null;
    view_tv_city.setOnClickListener(null);
    view_tv_city = null;
    view_tv_branch.setOnClickListener(null);
    view_tv_branch = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;
  }
}
