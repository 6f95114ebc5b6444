/*
 * Binds TransTimeActivity's views. The number field, colour spinner and search button are stored
 * in activity fields. Spinner selections are forwarded to onItemSelectedListener, and clicks on
 * search and back go through debouncing listeners to onViewClicked. unbind, valid once, clears
 * those fields and removes all three listeners.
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

public class TransTimeActivity_ViewBinding implements Unbinder {
  private TransTimeActivity target;

  /**
   * This and the two view fields below are kept only so unbind can remove the listeners attached
   * in the constructor.
   */
  private View spinnerVcoView;

  private View tvSearchView;

  private View ivBackView;

  public TransTimeActivity_ViewBinding(TransTimeActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TransTimeActivity_ViewBinding(final TransTimeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtVc1N = Utils.findRequiredViewAsType(source, R.id.et_vc1N, "field 'mEtVc1N'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spinner_vco, "field 'mSpinnerVco' and method 'onItemSelectedListener'");
    target.mSpinnerVco = Utils.castView(view, R.id.spinner_vco, "field 'mSpinnerVco'", Spinner.class);
    spinnerVcoView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // A selection is passed straight to the activity with the same arguments. A cleared
      // selection is ignored, so mVcolor keeps its last value.
      @Override
      public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
        target.onItemSelectedListener(parent, item, position, id);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", ButtonBgUi.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no activity field: only its listener is tracked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TransTimeActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views.
    target.mTvCenterTitle = null;
    target.mEtVc1N = null;
    target.mSpinnerVco = null;
    target.mTvSearch = null;

    ((AdapterView<?>) spinnerVcoView).setOnItemSelectedListener(null);
    spinnerVcoView = null;
    // Detaching the listeners releases the anonymous listeners that capture target.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
