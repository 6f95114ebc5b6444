/*
 * Looks up the five display views under the given root and stores them in the activity's fields.
 * It sets debounced listeners on back, agree and refuse, all forwarding to onViewClicked, which
 * picks the action by view id. unbind later clears the fields and detaches those listeners.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Binds AddContractCompanyActivity's title, company texts and contract list, and the back, agree and refuse clicks.
 */
public class AddContractCompanyActivity_ViewBinding implements Unbinder {
  private AddContractCompanyActivity target;

  private View view_iv_back;

  private View view_tv_agree;

  private View view_tv_refuse;

  public AddContractCompanyActivity_ViewBinding(AddContractCompanyActivity target) {
    // The decor view serves as the root, so setContentView must come first or a required lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddContractCompanyActivity_ViewBinding(final AddContractCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // The three buttons have no fields in the activity, so their views are held here only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    // A repeat tap that arrives before the previous click has been handled is dropped, which keeps
    // agree or refuse from being sent twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    view_tv_agree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
    view_tv_refuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddContractCompanyActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvCompany = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mRv = null;

    // Detaching the listeners matters because each anonymous listener keeps a reference to the
    // activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_agree.setOnClickListener(null);
    view_tv_agree = null;
    view_tv_refuse.setOnClickListener(null);
    view_tv_refuse = null;
  }
}
