/*
 * Binds the VisualRouteActivity fields to views in its layout and routes their events back into
 * the activity. Selecting a spinner item goes to onItemSelectedListener. Clicks on the two time
 * views, the start and end lat-lon views, the search button and the back icon all go to the single
 * onViewClicked. Each view that gets a listener is also kept in a private field so that unbind can
 * detach it. unbind then nulls the activity's fields and can run only once per binding.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.yc_car.R;

public class VisualRouteActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private VisualRouteActivity target;

  /**
   * Kept only so unbind can remove their listeners; the back icon has no activity field, so
   * ivBackView is its only reference here.
   */
  private View spinnerVcoView;
  private View tvTime1View;
  private View tvTime2View;
  private View tvStartLatLonView;
  private View tvEndLatLonView;
  private View tvSearchView;
  private View ivBackView;

  public VisualRouteActivity_ViewBinding(VisualRouteActivity target) {
    // The decor view spans the whole window, so every id set by setContentView can be found; this
    // needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public VisualRouteActivity_ViewBinding(final VisualRouteActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtVc1N = Utils.findRequiredViewAsType(source, R.id.et_vc1N, "field 'mEtVc1N'", EditText.class);
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.spinner_vco, "field 'mSpinnerVco' and method 'onItemSelectedListener'");
    // castView checks the found view is a Spinner and fails with the field description if not.
    target.mSpinnerVco = Utils.castView(view, R.id.spinner_vco, "field 'mSpinnerVco'", Spinner.class);
    spinnerVcoView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedListener(p0, p1, p2, p3);
      }

      // Clearing the selection is ignored; only an actual item choice reaches the activity.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time1, "field 'mTvTime1' and method 'onViewClicked'");
    target.mTvTime1 = Utils.castView(view, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
    tvTime1View = view;
    // Every click listener here funnels into the same onViewClicked, so the activity must tell the
    // views apart by id; the debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time2, "field 'mTvTime2' and method 'onViewClicked'");
    target.mTvTime2 = Utils.castView(view, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
    tvTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_startLatLon, "field 'mTvStartLatLon' and method 'onViewClicked'");
    target.mTvStartLatLon = Utils.castView(view, R.id.tv_startLatLon, "field 'mTvStartLatLon'", TextView.class);
    tvStartLatLonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endLatLon, "field 'mTvEndLatLon' and method 'onViewClicked'");
    target.mTvEndLatLon = Utils.castView(view, R.id.tv_endLatLon, "field 'mTvEndLatLon'", TextView.class);
    tvEndLatLonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", ButtonBgUi.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon only gets a listener, with no field assigned on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisualRouteActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mEtVc1N = null;
    target.mSpinnerVco = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvStartLatLon = null;
    target.mTvEndLatLon = null;
    target.mTvSearch = null;

    ((AdapterView<?>) spinnerVcoView).setOnItemSelectedListener(null);
    spinnerVcoView = null;
    tvTime1View.setOnClickListener(null);
    tvTime1View = null;
    tvTime2View.setOnClickListener(null);
    tvTime2View = null;
    tvStartLatLonView.setOnClickListener(null);
    tvStartLatLonView = null;
    tvEndLatLonView.setOnClickListener(null);
    tvEndLatLonView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
