/*
 * Looks up ChooseCityActivity's six views in a given root and stores them in the activity's
 * fields. It then hooks the back icon and the tv_back label to the activity's onViewClicked(View)
 * through debouncing listeners. The one-argument constructor only passes the window's decor view
 * as that root. unbind reverses the work: it nulls the six fields and detaches both listeners, and
 * it throws if it is called a second time.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Binds the six views of ChooseCityActivity and sends the clicks of the back icon and of 返回上级
 * (tv_back) to onViewClicked.
 */
public class ChooseCityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the bindings as already released.
   */
  private ChooseCityActivity target;

  private View viewIvBack;

  private View viewTvBack;

  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvChooseCity = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'mTvChooseCity'", TextView.class);
    // tv_back is both a bound field and a click target, so it is found once as a plain View, cast
    // for the field and kept in viewTvBack for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGV = Utils.findRequiredViewAsType(source, R.id.gv, "field 'mGV'", GridView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    // iv_back has no field in the activity; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mEtSearch = null;
    target.mTvChooseCity = null;
    target.mTvBack = null;
    target.mGV = null;
    target.mLv = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
