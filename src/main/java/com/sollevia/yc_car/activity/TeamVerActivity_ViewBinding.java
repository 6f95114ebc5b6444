/*
 * Binds TeamVerActivity's annotated fields to views under a given root view, routes their clicks
 * to the activity's onClick, and undoes both in unbind. The constructor looks up each id, casts
 * the view to the field's type and stores it on the activity. Views that also receive clicks are
 * kept here so that unbind can detach their listeners. Binding must happen before the activity
 * touches any of these fields, and unbind may run only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class TeamVerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private TeamVerActivity target;

  private View tvTeamTypeView;
  private View tvSubmitView;
  /**
   * iv_back has no field on the activity, so this reference is the only way unbind can reach its
   * listener.
   */
  private View ivBackView;
  private View ivPic0View;
  private View ivPic1View;
  private View ivPic2View;
  private View ivPic3View;
  private View ivPic4View;

  public TeamVerActivity_ViewBinding(TeamVerActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TeamVerActivity_ViewBinding(final TeamVerActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field or method when the id is not found,
    // and the cast fails in the same way when the view has a different type.
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'mEtTeamName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_team_type, "field 'mTvTeamType' and method 'onClick'");
    target.mTvTeamType = Utils.castView(view, R.id.tv_team_type, "field 'mTvTeamType'", TextView.class);
    tvTeamTypeView = view;
    // Clicks pass through ButterKnife's debouncing listener before being forwarded to the
    // activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutCompany1 = Utils.findRequiredViewAsType(source, R.id.layout_company1, "field 'mLayoutCompany1'", RelativeLayout.class);
    target.mLayoutCompany2 = Utils.findRequiredViewAsType(source, R.id.layout_company2, "field 'mLayoutCompany2'", RelativeLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'mEtSfz'", EditText.class);
    target.mTvBecause = Utils.findRequiredViewAsType(source, R.id.tv_because, "field 'mTvBecause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each slot gets its own listener; onClick picks the index from the clicked view's id, not
    // from the listener.
    view = Utils.findRequiredView(source, R.id.iv_pic0, "method 'onClick'");
    ivPic0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "method 'onClick'");
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "method 'onClick'");
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "method 'onClick'");
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic4, "method 'onClick'");
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order pic0 to pic4 fixes the indices the activity uses; null entries are filtered
    // out, but every entry comes from a required lookup.
    target.mImageViews = Utils.listFilteringNull(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic0, "field 'mImageViews'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic1, "field 'mImageViews'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic2, "field 'mImageViews'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic3, "field 'mImageViews'", ImageView.class),
        Utils.<ImageView>findRequiredViewAsType(source, R.id.iv_pic4, "field 'mImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    TeamVerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so that the activity holds no view references after unbinding.
    target.mTvCenterTitle = null;
    target.mEtTeamName = null;
    target.mTvTeamType = null;
    target.mLayoutCompany1 = null;
    target.mLayoutCompany2 = null;
    target.mEtName = null;
    target.mEtSfz = null;
    target.mTvBecause = null;
    target.mTvSubmit = null;
    target.mImageViews = null;

    // Listeners are detached before each view reference is dropped, so the views no longer point
    // back to the activity.
    tvTeamTypeView.setOnClickListener(null);
    tvTeamTypeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPic0View.setOnClickListener(null);
    ivPic0View = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;
  }
}
