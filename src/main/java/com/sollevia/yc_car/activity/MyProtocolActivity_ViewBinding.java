/*
 * Binds MyProtocolActivity's title text, list and pull-to-refresh layout to their views, and sends
 * taps on the back icon to the activity's no-argument onViewClicked. The one-argument constructor
 * searches under the window's decor view, so it must run after the layout is set. unbind clears
 * the fields and the listener, and a second call throws.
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

public class MyProtocolActivity_ViewBinding implements Unbinder {
  private MyProtocolActivity target;

  /**
   * Kept only so that unbind can take the click listener off the back icon.
   */
  private View viewIvBack;

  public MyProtocolActivity_ViewBinding(MyProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyProtocolActivity_ViewBinding(final MyProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyProtocolActivity target = this.target;
    // unbind nulls this.target before it clears the fields, so a repeated unbind stops here with
    // an exception instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mRv = null;
    target.mSwipe = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
