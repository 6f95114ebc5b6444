/*
 * Binds WriteInsuranceActivity's form widgets to its fields by looking each one up under a root
 * view, and hooks five clickable views to the activity's single onViewClicked handler. The
 * constructor does every lookup and all listener wiring at once, and unbind reverses this by
 * nulling each widget field and detaching the five listeners. The five clickable views are kept in
 * fields of their own so that unbind can still reach them. A binding can be unbound only once.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Implements Unbinder, so the owner holds one object whose unbind call releases every view
 * reference taken here.
 */
public class WriteInsuranceActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; a second unbind detects this and fails.
     */
    private WriteInsuranceActivity target;

    /**
     * These clickable views are kept only for unbind. Each one gets a listener in the constructor,
     * and unbind clears that listener.
     */
    private View view2131296691;
    private View view2131296848;
    private View view2131296829;
    private View view2131296891;
    private View view2131296589;

    /**
     * Uses the window's decor view as the lookup root, so every id below must already be in the
     * activity's content view when this runs.
     */
    public WriteInsuranceActivity_ViewBinding(WriteInsuranceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws if an id is missing under source, and castView fails on a type
     * mismatch. The quoted description is used in that error, so renaming or retyping a widget in
     * the layout breaks binding here.
     */
    public WriteInsuranceActivity_ViewBinding(final WriteInsuranceActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        // A view that also takes clicks is fetched as a plain View first, then cast into its
        // field. The same instance is stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_about_order, "field 'mTvAboutOrder' and method 'onViewClicked'");
        target.mTvAboutOrder = Utils.castView(view, R.id.tv_about_order, "field 'mTvAboutOrder'", TextView.class);
        view2131296848 = view;
        // Every listener forwards to the same onViewClicked, so that method must tell the five
        // sources apart by the clicked view. The debouncing base class filters rapid repeat taps
        // before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtStartAddress = Utils.findRequiredViewAsType(source, R.id.et_startAddress, "field 'mEtStartAddress'", EditText.class);
        target.mEtEndAddress = Utils.findRequiredViewAsType(source, R.id.et_endAddress, "field 'mEtEndAddress'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
        target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        target.mEtSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'mEtSfz'", EditText.class);
        target.mEtCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'mEtCompanyCode'", EditText.class);
        target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_car_shape, "field 'mTvCarShape' and method 'onViewClicked'");
        target.mTvCarShape = Utils.castView(view, R.id.tv_car_shape, "field 'mTvCarShape'", TextView.class);
        view2131296829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'mEtTime'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_good_type, "field 'mTvGoodType' and method 'onViewClicked'");
        target.mTvGoodType = Utils.castView(view, R.id.tv_good_type, "field 'mTvGoodType'", TextView.class);
        view2131296891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtGoodName = Utils.findRequiredViewAsType(source, R.id.et_good_name, "field 'mEtGoodName'", EditText.class);
        target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
        target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        target.mLayoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'mLayoutPerson'", LinearLayout.class);
        target.mLayoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mLayoutCompany'", LinearLayout.class);
        target.mEtGoodWeight = Utils.findRequiredViewAsType(source, R.id.et_good_weight, "field 'mEtGoodWeight'", EditText.class);
        target.mEtGoodVolume = Utils.findRequiredViewAsType(source, R.id.et_good_volume, "field 'mEtGoodVolume'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view2131296589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mFv = Utils.findRequiredViewAsType(source, R.id.tv_fv, "field 'mFv'", TextView.class);
        target.mBxFy = Utils.findRequiredViewAsType(source, R.id.tv_bx_fy, "field 'mBxFy'", TextView.class);
        // The back button has no field in the activity, only the click handler. It is bound as a
        // View and kept solely so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind call hit
        // the exception below.
        WriteInsuranceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references means code that reads the widget fields after unbinding sees
        // null.
        target.mTvCenterTitle = null;
        target.mTvAboutOrder = null;
        target.mEtStartAddress = null;
        target.mEtEndAddress = null;
        target.mEtName = null;
        target.mEtAddress = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mRg = null;
        target.mEtSfz = null;
        target.mEtCompanyCode = null;
        target.mEtCarNum = null;
        target.mTvCarShape = null;
        target.mEtTime = null;
        target.mTvGoodType = null;
        target.mEtGoodName = null;
        target.mEtMoney = null;
        target.mTvPay = null;
        target.mLayoutPerson = null;
        target.mLayoutCompany = null;
        target.mEtGoodWeight = null;
        target.mEtGoodVolume = null;
        target.mTvConfirm = null;
        target.mLayoutContent = null;
        target.mFv = null;
        target.mBxFy = null;

        // Listeners are removed from the views themselves because each listener captures the
        // activity.
        view2131296848.setOnClickListener(null);
        view2131296848 = null;
        view2131296829.setOnClickListener(null);
        view2131296829 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
    }
}
