/*
 * Binds TeamDriversActivity's four view fields and sends the back and search taps to
 * onViewClicked. Fields are bound first, then the two listeners. Each lookup is required, so a
 * layout missing an id fails during binding.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Connects the activity's fields and its back and search clicks to the views. unbind undoes this
 * and may be called only once.
 */
public class TeamDriversActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TeamDriversActivity target;

  private View viewIvBack;

  private View viewTvSearch;

  /**
   * Looks up the views from the window's decor view.
   */
  public TeamDriversActivity_ViewBinding(TeamDriversActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamDriversActivity_ViewBinding(final TeamDriversActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The clickable view is stored so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamDriversActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call throws at the check above.
    this.target = null;

    target.mTvCenterTitle = null;
    target.mEtSearch = null;
    target.mRv = null;
    target.mSwipe = null;

    // Detaching the listeners drops the references they hold to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
