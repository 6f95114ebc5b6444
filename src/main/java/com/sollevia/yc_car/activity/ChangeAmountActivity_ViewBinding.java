/*
 * Binds ChangeAmountActivity's title, amount and remark inputs, history list and refresh layout
 * under the given root. Back and submit taps go through debounced listeners to onClick. unbind may
 * be called only once; it nulls those fields and detaches both listeners.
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

public class ChangeAmountActivity_ViewBinding implements Unbinder {
    private ChangeAmountActivity target;

    /**
     * Back and submit have no activity fields, so unbind uses these two references to remove their
     * listeners.
     */
    private View mBackView;
    private View mSubmitView;

    public ChangeAmountActivity_ViewBinding(ChangeAmountActivity target) {
        // The decor view is the root, so this constructor needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeAmountActivity_ViewBinding(final ChangeAmountActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        // The text after the id only names the binding target in the error thrown when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeAmountActivity target = this.target;
        // target marks whether the views are bound; once it is cleared, any further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mEtAmount = null;
        target.mEtRemark = null;
        target.mRv = null;
        target.mSwipe = null;

        // Removing the listeners before nulling the references keeps the views from holding
        // listeners that still point to the activity.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
