/*
 * Connects MyFragment's annotated view fields and click handlers to the views of its inflated
 * layout. The constructor looks up each view by id, casts the ones that back fields, and installs
 * a debounced click listener that forwards to onClick1, onClick2 or onClick3. It keeps a reference
 * to every clicked view so that unbind can later remove those listeners and clear the fragment's
 * fields, which may happen only once.
 */
package com.sollevia.yc_car.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These fields hold only the views that got a click listener, kept so unbind can detach them;
   * views bound purely as fields are not stored here.
   */
  private View tvNumber1View;

  private View ivMsgView;

  private View tvMyPetrolView;

  private View tv6View;

  private View ivSettingView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tvPurseView;

  private View tv8View;

  private View tvTeamView;

  private View tvProtocolView;

  private View tv7View;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field or method from the description
    // string when the id is missing from source, so every listed id must exist in the layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    // tv_number1 is both a field and a click target: it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_number1, "field 'mTvNumber1' and method 'onClick2'");
    target.mTvNumber1 = Utils.castView(view, R.id.tv_number1, "field 'mTvNumber1'", TextView.class);
    tvNumber1View = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted reset, so two quick taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick2(clicked);
      }
    });
    target.mTvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'mTvNumber2'", TextView.class);
    target.mTvVer = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'mTvVer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClick1'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_petrol, "field 'mTvMyPetrol' and method 'onClick3'");
    target.mTvMyPetrol = Utils.castView(view, R.id.tv_my_petrol, "field 'mTvMyPetrol'", TextView.class);
    tvMyPetrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick3(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "field 'mTvInsurance' and method 'onClick3'");
    target.mTvInsurance = Utils.castView(view, R.id.tv6, "field 'mTvInsurance'", TextView.class);
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick3(clicked);
      }
    });
    // iv_setting and tv1 to tv5 have no field in the fragment, so only a listener is set; onClick1
    // tells them apart by getId.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick1'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick1'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick1'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClick1'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick1'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClick1'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1(clicked);
      }
    });
    // tv_purse and tv8 go to onClick2, which handles them together with tv_number1.
    view = Utils.findRequiredView(source, R.id.tv_purse, "method 'onClick2'");
    tvPurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick2(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "method 'onClick2'");
    tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick2(clicked);
      }
    });
    // tv_team, tv_protocol and tv7 go to onClick3, which also handles tv_my_petrol and tv6 bound
    // above.
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onClick3'");
    tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick3(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick3'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick3(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "method 'onClick3'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick3(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mIvPhoto = null;
    target.mTvNick = null;
    target.mRatingBar = null;
    target.mTvNumber1 = null;
    target.mTvNumber2 = null;
    target.mTvVer = null;
    target.mIvMsg = null;
    target.mTvMyPetrol = null;
    target.mTvInsurance = null;

    // Each of the fifteen stored views has its listener removed before its reference is dropped;
    // the constructor set all of them, so none is null here on the first call.
    tvNumber1View.setOnClickListener(null);
    tvNumber1View = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    tvMyPetrolView.setOnClickListener(null);
    tvMyPetrolView = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tvPurseView.setOnClickListener(null);
    tvPurseView = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
  }
}
