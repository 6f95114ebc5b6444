/*
 * Connects RouterPathActivity's view fields and handlers to its layout. The constructor finds each
 * view by id, stores it in the activity's field, and attaches listeners. Spinner selections go to
 * onItemSelectedListener, and taps on the two time fields, the search button and the back icon go
 * to onViewClicked. Each view that gets a listener is also kept in a field here, so unbind can
 * detach those listeners and drop every reference. The constructor must run before unbind, and
 * unbind succeeds only once.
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

public class RouterPathActivity_ViewBinding implements Unbinder {
    private RouterPathActivity target;
    private View spinnerVcoView;
    private View tvTime1View;
    private View tvTime2View;
    private View tvSearchView;
    private View ivBackView;

    public RouterPathActivity_ViewBinding(RouterPathActivity target) {
        // Searches from the activity window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RouterPathActivity_ViewBinding(final RouterPathActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEtVc1N = Utils.findRequiredViewAsType(source, R.id.et_vc1N, "field 'mEtVc1N'", EditText.class);
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.spinner_vco, "field 'mSpinnerVco' and method 'onItemSelectedListener'");
        target.mSpinnerVco = Utils.castView(view, R.id.spinner_vco, "field 'mSpinnerVco'", Spinner.class);
        // Kept only so unbind can remove the selection listener from this exact view.
        spinnerVcoView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemSelectedListener(p0, p1, p2, p3);
            }

            // Left empty, so clearing the spinner's selection never reaches the activity.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time1, "field 'mTvTime1' and method 'onViewClicked'");
        target.mTvTime1 = Utils.castView(view, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
        tvTime1View = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession
        // before calling doClick.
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
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", ButtonBgUi.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon has no activity field and only its handler is bound, so ivBackView is the
        // one reference to it.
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
        RouterPathActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails the check above.
        this.target = null;
        target.mTvCenterTitle = null;
        target.mEtVc1N = null;
        target.mSpinnerVco = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mTvSearch = null;
        ((AdapterView<?>) spinnerVcoView).setOnItemSelectedListener(null);
        spinnerVcoView = null;
        tvTime1View.setOnClickListener(null);
        tvTime1View = null;
        tvTime2View.setOnClickListener(null);
        tvTime2View = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
