/*
 * Binds SettingCenterActivity's title and switch fields and routes clicks on ten views to the
 * activity's single onClick method. Each clickable view is looked up by id and gets its own
 * debouncing listener, which passes the clicked view through. Each is also stored in its own field
 * so that unbind can detach it. The switch is only assigned here; its change listener is set by
 * the activity itself.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class SettingCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SettingCenterActivity target;

  /**
   * These fields hold the ten click sources in the order the constructor binds them: back, then
   * the eight menu items, then logout.
   */
  private View view7f090153;

  private View view7f09034a;

  private View view7f09034b;

  private View view7f09034c;

  private View view7f09034d;

  private View view7f09034e;

  private View view7f09034f;

  private View view7f090350;

  private View view7f090351;

  private View view7f090358;

  public SettingCenterActivity_ViewBinding(SettingCenterActivity target) {
    // The single-argument form binds against the activity's decor view, which needs setContentView
    // to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingCenterActivity_ViewBinding(final SettingCenterActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails immediately if an id is missing from the layout or the view has another type,
    // so a layout change that drops one of these views shows up at bind time rather than on first
    // use.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mSwitch4 = Utils.findRequiredViewAsType(source, R.id.switch4, "field 'mSwitch4'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090153 = view;
    // Every listener forwards the clicked view, so onClick tells the sources apart by id. The
    // debouncing base class ignores a rapid repeat tap, so a quick double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item1, "method 'onClick'");
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2, "method 'onClick'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3, "method 'onClick'");
    view7f09034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item5, "method 'onClick'");
    view7f09034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item6, "method 'onClick'");
    view7f09034e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item7, "method 'onClick'");
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item8, "method 'onClick'");
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item9, "method 'onClick'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Logout is bound last, and its field is the last one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCenterActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    // The switch field is only nulled here; the checked-change listener set in onCreate stays on
    // the view.
    target.mSwitch4 = null;

    // Each stored view loses its click listener and is then dropped, so none of the listeners keep
    // the activity reachable after unbinding.
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
    view7f09034d.setOnClickListener(null);
    view7f09034d = null;
    view7f09034e.setOnClickListener(null);
    view7f09034e = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
  }
}
