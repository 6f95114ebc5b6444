/*
 * Connects AddOrderReceiverActivity's view fields and click handling to a view tree, and later
 * disconnects them. The constructor looks up each required view by id, casts it into the
 * activity's fields, and routes clicks on the search and back buttons to onViewClicked. unbind
 * clears those fields and listeners and may run only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class AddOrderReceiverActivity_ViewBinding implements Unbinder {
  private AddOrderReceiverActivity target;

  /**
   * Kept only so unbind can remove the search button's click listener.
   */
  private View view7f09018a;

  /**
   * Back button view; the activity has no field for it, so this is the only reference to it here.
   */
  private View view7f090153;

  public AddOrderReceiverActivity_ViewBinding(AddOrderReceiverActivity target) {
    // Uses the activity window's decor view as the tree searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrderReceiverActivity_ViewBinding(final AddOrderReceiverActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    view7f09018a = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOrderReceiverActivity target = this.target;
    // A second unbind fails at once, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCenterTitle = null;
    target.mEtSearch = null;
    target.mIvSearch = null;
    target.mRv = null;

    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
    view7f090153.setOnClickListener(null);
    view7f090153 = null;
  }
}
