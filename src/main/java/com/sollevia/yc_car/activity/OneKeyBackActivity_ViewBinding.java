/*
 * Binds OneKeyBackActivity's title and content fields, and sends clicks on the back and submit
 * views to its onclick method. The lookups throw if a required id is missing from the layout.
 * unbind clears both fields and detaches the two listeners, and a second call throws.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class OneKeyBackActivity_ViewBinding implements Unbinder {
    private OneKeyBackActivity target;

    private View mBackView;
    private View mSubmitView;

    public OneKeyBackActivity_ViewBinding(OneKeyBackActivity target) {
        // The decor view lookup needs setContentView to have run first.
        this(target, target.getWindow().getDecorView());
    }

    public OneKeyBackActivity_ViewBinding(final OneKeyBackActivity target, View source) {
        this.target = target;

        View view;
        target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", EditText.class);
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        mBackView = view;
        // Both listeners call the same onclick, which tells the two apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OneKeyBackActivity target = this.target;
        // target being null means unbind already ran, so a repeat call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.mTvCenterTitle = null;

        // Clearing the listeners breaks their reference to target after the bindings are torn
        // down.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
