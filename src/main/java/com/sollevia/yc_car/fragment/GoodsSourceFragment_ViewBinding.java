/*
 * Binds GoodsSourceFragment's annotated fields and click handler to the inflated layout, and
 * undoes the binding in unbind. The constructor looks up each view by id, casts it into the
 * matching field, and routes the three header labels to onViewClicked. unbind clears the fields
 * and listeners, and it may run only once.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class GoodsSourceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private GoodsSourceFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View view7f09030e;

  private View view7f09030f;

  private View view7f09030c;

  public GoodsSourceFragment_ViewBinding(final GoodsSourceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, so the layout must contain all five views.
    view = Utils.findRequiredView(source, R.id.tv_choose_city1, "field 'mTvChooseCity1' and method 'onViewClicked'");
    target.mTvChooseCity1 = Utils.castView(view, R.id.tv_choose_city1, "field 'mTvChooseCity1'", TextView.class);
    view7f09030e = view;
    // DebouncingOnClickListener drops clicks that follow closely on one it has already passed. The
    // click then goes to onViewClicked, which tells the labels apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_city2, "field 'mTvChooseCity2' and method 'onViewClicked'");
    target.mTvChooseCity2 = Utils.castView(view, R.id.tv_choose_city2, "field 'mTvChooseCity2'", TextView.class);
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_car, "field 'mTvChooseCar' and method 'onViewClicked'");
    target.mTvChooseCar = Utils.castView(view, R.id.tv_choose_car, "field 'mTvChooseCar'", TextView.class);
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsSourceFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseCity1 = null;
    target.mTvChooseCity2 = null;
    target.mTvChooseCar = null;
    target.mRv = null;
    target.mSwipe = null;

    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
  }
}
