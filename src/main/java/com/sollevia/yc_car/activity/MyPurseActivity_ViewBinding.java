/*
 * Binds MyPurseActivity's title and balance texts. Taps on the back icon and the four entries tv1
 * to tv4 all go to one onViewClicked(View), which receives the tapped view and switches on its id.
 * Each clickable view is kept in its own field so that unbind can remove its listener. unbind also
 * clears the two text fields and throws if it is called a second time.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class MyPurseActivity_ViewBinding implements Unbinder {
  private MyPurseActivity target;

  private View view_iv_back;

  private View view_tv1;

  private View view_tv2;

  private View view_tv3;

  private View view_tv4;

  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    // Searches under the window's decor view, so this works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public MyPurseActivity_ViewBinding(final MyPurseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view is not a TextView.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mTvMyEarn = Utils.findRequiredViewAsType(source, R.id.tv_my_earn, "field 'mTvMyEarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and onViewClicked tells the entries apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
    view_tv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onViewClicked'");
    view_tv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onViewClicked'");
    view_tv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onViewClicked'");
    view_tv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPurseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mTvMyEarn = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv1.setOnClickListener(null);
    view_tv1 = null;
    view_tv2.setOnClickListener(null);
    view_tv2 = null;
    view_tv3.setOnClickListener(null);
    view_tv3 = null;
    view_tv4.setOnClickListener(null);
    view_tv4 = null;
  }
}
