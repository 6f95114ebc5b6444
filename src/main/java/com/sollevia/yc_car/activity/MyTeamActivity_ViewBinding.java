/*
 * Finds each view under the given root, casts it to its field's type and stores it on the
 * activity. Each clickable view gets a debouncing listener, and that view is kept in a field so
 * unbind can take the listener off. The logo is found once, then cast into mIvTeam and also given
 * a listener. unbind may run only once: it nulls the activity's fields and the listeners, and a
 * second call throws.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Binds the six views of MyTeamActivity and sends the clicks of the back icon, the logo, the cars
 * and drivers entries and the add-line button to onViewClicked.
 */
public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  private View viewIvBack;

  private View viewIvTeam;

  private View viewTvCars;

  private View viewTvDrivers;

  private View viewTvAddLine;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Searches under the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    // The description names both the field and the method, so the error for a missing logo view
    // covers both.
    view = Utils.findRequiredView(source, R.id.iv_team, "field 'mIvTeam' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView and throws IllegalStateException
    // if it is not, so one lookup serves both the field and the listener.
    target.mIvTeam = Utils.castView(view, R.id.iv_team, "field 'mIvTeam'", ImageView.class);
    viewIvTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvTeamType = Utils.findRequiredViewAsType(source, R.id.tv_team_type, "field 'mTvTeamType'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
    // The back icon is not stored on the activity. It is only given a listener and kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cars, "method 'onViewClicked'");
    viewTvCars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drivers, "method 'onViewClicked'");
    viewTvDrivers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_line, "method 'onViewClicked'");
    viewTvAddLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // this.target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mIvTeam = null;
    target.mTvTeamName = null;
    target.mTvTeamType = null;
    target.mRv = null;
    target.mSwipe = null;

    // Clearing each listener releases the anonymous listener's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTeam.setOnClickListener(null);
    viewIvTeam = null;
    viewTvCars.setOnClickListener(null);
    viewTvCars = null;
    viewTvDrivers.setOnClickListener(null);
    viewTvDrivers = null;
    viewTvAddLine.setOnClickListener(null);
    viewTvAddLine = null;
  }
}
