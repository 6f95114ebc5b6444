/*
 * Connects InfoApiActivity to its layout in ButterKnife's generated style. It finds the title
 * TextView and the ListView into the activity's fields. It puts a debounced click listener on
 * iv_back that calls onViewClicked. It keeps that view so unbind can detach the listener and clear
 * the references.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class InfoApiActivity_ViewBinding implements Unbinder {
  private InfoApiActivity target;

  private View view7f090153;

  public InfoApiActivity_ViewBinding(InfoApiActivity target) {
    // With only the activity given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public InfoApiActivity_ViewBinding(final InfoApiActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InfoApiActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mLv = null;

    // Detaching the listener drops the view's reference to the activity through the callback.
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
