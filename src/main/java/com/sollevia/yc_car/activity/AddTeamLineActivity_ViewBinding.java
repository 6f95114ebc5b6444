/*
 * Connects AddTeamLineActivity's fields and its onClick method to a view tree, and later
 * disconnects them. The two-argument constructor finds each required view by id and casts the ones
 * the activity keeps as fields. It gives tv1, tv2, tv4, tv_add and iv_back a debouncing click
 * listener that forwards to onClick, and also keeps each of these clickable views. unbind then
 * nulls the activity fields, removes those five listeners and may be called only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.yc_car.R;

public class AddTeamLineActivity_ViewBinding implements Unbinder {
  private AddTeamLineActivity target;

  private View view7f0902cf;

  private View view7f0902d0;

  private View view7f0902d2;

  private View view7f0902de;

  /**
   * Back button; only this class holds it, because the activity has no field for it.
   */
  private View view7f090153;

  public AddTeamLineActivity_ViewBinding(AddTeamLineActivity target) {
    // Searches the activity window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AddTeamLineActivity_ViewBinding(final AddTeamLineActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv1, "field 'mTv1' and method 'onClick'");
    target.mTv1 = Utils.castView(view, R.id.tv1, "field 'mTv1'", TextView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'mTv2' and method 'onClick'");
    target.mTv2 = Utils.castView(view, R.id.tv2, "field 'mTv2'", TextView.class);
    view7f0902d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price remark field gets no click listener; it is only assigned to its field.
    target.mEt3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'mEt3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv4, "field 'mTv4' and method 'onClick'");
    target.mTv4 = Utils.castView(view, R.id.tv4, "field 'mTv4'", TextView.class);
    view7f0902d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", ButtonBgUi.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090153 = view;
    // Clicks on the back button go to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTeamLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call throw above instead of nulling the fields again.
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mEt3 = null;
    target.mTv4 = null;
    target.mTvAdd = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
