/*
 * Connects CheckDriverActivity's title, three input fields, result text and search button to views
 * under a root view. Clicks on the search button and the back icon both go to onViewClicked(View),
 * which tells them apart by view id. Both clickable views are kept so unbind can remove their
 * listeners. unbind may run once and clears the six fields.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.fastlib.widget.ButtonBgUi;
import com.sollevia.yc_car.R;

public class CheckDriverActivity_ViewBinding implements Unbinder {
    private CheckDriverActivity target;

    private View tvSearchView;
    private View ivBackView;

    public CheckDriverActivity_ViewBinding(CheckDriverActivity activity) {
        // Given only an activity, the window's decor view is the root for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    public CheckDriverActivity_ViewBinding(final CheckDriverActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
        target.mEtCarName = Utils.findRequiredViewAsType(source, R.id.et_car_name, "field 'mEtCarName'", EditText.class);
        target.mEtCarPhone = Utils.findRequiredViewAsType(source, R.id.et_car_phone, "field 'mEtCarPhone'", EditText.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
        // tv_search is looked up once and used two ways: as the mTvSearch field, where castView
        // fails if the view is not a ButtonBgUi, and as a click source. The activity's
        // performClick retry reaches onViewClicked through this listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", ButtonBgUi.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back has no field and is looked up only to receive the shared onViewClicked listener.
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
        CheckDriverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of clearing views that were
        // already released.
        this.target = null;

        target.mTvCenterTitle = null;
        target.mEtCarNum = null;
        target.mEtCarName = null;
        target.mEtCarPhone = null;
        target.mTvResult = null;
        target.mTvSearch = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
