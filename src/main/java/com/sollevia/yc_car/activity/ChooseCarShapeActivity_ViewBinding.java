/*
 * Connects ChooseCarShapeActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields, and routes clicks on the back icon and submit button to
 * onViewClicked. unbind reverses all of this once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Binds the four views of ChooseCarShapeActivity and sends the clicks of the back icon and the
 * confirm button to onViewClicked.
 */
public class ChooseCarShapeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChooseCarShapeActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewIvBack;

  private View viewTvSubmit;

  public ChooseCarShapeActivity_ViewBinding(ChooseCarShapeActivity target) {
    // Looks views up from the window's decor view, so every id below must exist in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCarShapeActivity_ViewBinding(final ChooseCarShapeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mGvShape = Utils.findRequiredViewAsType(source, R.id.gv_shape, "field 'mGvShape'", GridView.class);
    target.mGvSize = Utils.findRequiredViewAsType(source, R.id.gv_size, "field 'mGvSize'", GridView.class);
    target.mTvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'mTvChoose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCarShapeActivity target = this.target;
    // A second call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mGvShape = null;
    target.mGvSize = null;
    target.mTvChoose = null;

    // Removing the listeners stops these views from holding the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
