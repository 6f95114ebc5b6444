/*
 * Binds GetOrderDialog's annotated views and click handlers to an inflated view, and clears them
 * again in unbind. The constructor looks up each required view by id and casts it into the
 * dialog's field. For the three clickable ids it installs a debouncing listener that forwards to
 * onViewClicked, and it keeps those three views so that unbind can detach their listeners.
 */
package com.sollevia.yc_car.window;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.widget.PasswordEditText;

public class GetOrderDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private GetOrderDialog target;

    /**
     * The three views that carry click listeners, kept only so that unbind can remove them.
     */
    private View view2131296606;
    private View view2131297208;
    private View view2131297168;

    public GetOrderDialog_ViewBinding(final GetOrderDialog target, View source) {
        this.target = target;

        View view;
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'mTvRoute'", TextView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", PasswordEditText.class);
        target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
        // tv_protocol is both a field and a click target, so it is looked up once as a plain View
        // and then cast, sharing that one lookup.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'");
        target.mTvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        view2131297168 = view;
        // The debouncing listener drops a click that follows another too closely, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131296606 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GetOrderDialog target = this.target;
        // A second call throws IllegalStateException, since the views have already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMoney = null;
        target.mTvRoute = null;
        target.mEtPassword = null;
        target.mCb = null;
        target.mTvProtocol = null;

        // Detaching the listeners means the views no longer reference the dialog through the
        // anonymous listener objects.
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
        view2131296606.setOnClickListener(null);
        view2131296606 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
    }
}
