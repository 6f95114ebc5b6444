/*
 * Connects an EvaluateDriverActivity's views and click handlers, and later detaches them. The
 * constructor finds each required view under the given root and assigns it to the matching
 * activity field. It collects the twelve check boxes cb1 to cb12 into mCheckBoxs in that order,
 * and routes both save and back clicks to the single onViewClicked method. unbind nulls every
 * assigned field and clears both click listeners, so the binding no longer reaches the activity.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.yc_car.R;

public class EvaluateDriverActivity_ViewBinding implements Unbinder {
  private EvaluateDriverActivity target;

  private View view2131297187;

  private View view2131296595;

  public EvaluateDriverActivity_ViewBinding(EvaluateDriverActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateDriverActivity_ViewBinding(final EvaluateDriverActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mLayoutSuccess = Utils.findRequiredViewAsType(source, R.id.layout_success, "field 'mLayoutSuccess'", RelativeLayout.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // One lookup serves both as the mTvSave field and as a click source. castView fails if the
    // view found under tv_save is not a ButtonBgUi.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", ButtonBgUi.class);
    view2131297187 = view;
    // Debounced, so repeated taps on save before the first is handled produce a single
    // onViewClicked call, and therefore a single evaluate attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296595 = view;
    // The back view gets its own debounced listener that leads into the same onViewClicked switch
    // as save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array order decides the order in which getTags joins checked labels and the order in
    // which getInfo searches for a label match.
    target.mCheckBoxs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cb1, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb2, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb3, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb4, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb5, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb6, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb7, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb8, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb9, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb10, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb11, "field 'mCheckBoxs'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.cb12, "field 'mCheckBoxs'", CheckBox.class));
  }

  @Override
  public void unbind() {
    EvaluateDriverActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mIv = null;
    target.mTvName = null;
    target.mRatingBar = null;
    target.mLayoutSuccess = null;
    target.mTvTip = null;
    target.mTvSave = null;
    target.mContainer = null;
    target.mEtRemark = null;
    target.mCheckBoxs = null;

    // Clearing the listeners on the stored views removes the last path from those views back to
    // the activity through target.
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
