/*
 * Connects MoreSourceActivity's fields to views found by id, and routes clicks on the three choice
 * labels and the back icon to target.onViewClicked through DebouncingOnClickListener. unbind
 * reverses this by nulling the fields and removing the four click listeners, and it throws if
 * called a second time.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class MoreSourceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; finding it null means the bindings were already cleared.
   */
  private MoreSourceActivity target;

  /**
   * Views kept only so that unbind can remove their click listeners.
   */
  private View tvChooseCity1Click;
  private View tvChooseCity2Click;
  private View tvChooseCarClick;
  private View ivBackClick;

  public MoreSourceActivity_ViewBinding(MoreSourceActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set,
    // as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MoreSourceActivity_ViewBinding(final MoreSourceActivity target, View source) {
    this.target = target;

    View view;
    // Each choice label is both a field and a click target; onViewClicked tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_choose_city1, "field 'mTvChooseCity1' and method 'onViewClicked'");
    target.mTvChooseCity1 = Utils.castView(view, R.id.tv_choose_city1, "field 'mTvChooseCity1'", TextView.class);
    tvChooseCity1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_city2, "field 'mTvChooseCity2' and method 'onViewClicked'");
    target.mTvChooseCity2 = Utils.castView(view, R.id.tv_choose_city2, "field 'mTvChooseCity2'", TextView.class);
    tvChooseCity2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car, "field 'mTvChooseCar' and method 'onViewClicked'");
    target.mTvChooseCar = Utils.castView(view, R.id.tv_choose_car, "field 'mTvChooseCar'", TextView.class);
    tvChooseCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'title'", TextView.class);
    // iv_back gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreSourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the exception above.
    this.target = null;

    target.mTvChooseCity1 = null;
    target.mTvChooseCity2 = null;
    target.mTvChooseCar = null;
    target.mRv = null;
    target.mSwipe = null;
    target.title = null;

    tvChooseCity1Click.setOnClickListener(null);
    tvChooseCity1Click = null;
    tvChooseCity2Click.setOnClickListener(null);
    tvChooseCity2Click = null;
    tvChooseCarClick.setOnClickListener(null);
    tvChooseCarClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
