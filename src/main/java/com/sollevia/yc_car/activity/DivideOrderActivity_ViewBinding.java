/*
 * Binds DivideOrderActivity's title and list views and routes clicks on the back and submit
 * buttons to its onClick. It keeps those two button views so unbind can detach their listeners and
 * clear every reference it set.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class DivideOrderActivity_ViewBinding implements Unbinder {
    private DivideOrderActivity target;

    private View view7f090153;
    private View view7f0903b8;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set, as onCreate does before binding.
     */
    public DivideOrderActivity_ViewBinding(DivideOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DivideOrderActivity_ViewBinding(final DivideOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the quoted text names the
        // field or method in that error.
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f090153 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one before
        // passing it to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view7f0903b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DivideOrderActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCenterTitle = null;
        target.mRv = null;

        // Removing the listeners stops the anonymous classes from holding the activity after
        // unbind.
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
        view7f0903b8.setOnClickListener(null);
        view7f0903b8 = null;
    }
}
