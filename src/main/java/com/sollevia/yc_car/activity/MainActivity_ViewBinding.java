/*
 * Finds four required views in the given root view and writes them straight into MainActivity's
 * fields. Those fields therefore hold views only between construction and unbind, which sets all
 * four back to null.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Binds MainActivity's tab container and radio group. It has no click handlers: the tabs are
 * switched by the checked-change listener that MainActivity sets itself. Unbind may run only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Searches the window's decor view, so it must run after the activity's layout is set. If any
     * id is missing, the lookup throws IllegalStateException, and the message names the field.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
        target.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'mRb4'", RadioButton.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The target is copied into a local and the field is cleared before the views, so a second
        // call fails here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mRb4 = null;
        target.mRg = null;
        target.mLayout = null;
    }
}
