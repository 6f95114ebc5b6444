/*
 * Connects the views of OpenInfo2Activity's layout to the activity's fields and sends their clicks
 * to its onClick method, and unbind undoes both. The two-argument constructor looks up each
 * required view under the given root and assigns it to the activity. For each clickable view it
 * also keeps a reference in one of the view fields here, so unbind can later detach that listener.
 * Every listener forwards to the same target.onClick with the clicked view as its argument. unbind
 * may run once per binding, and a second call throws.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

public class OpenInfo2Activity_ViewBinding implements Unbinder {
    private OpenInfo2Activity target;
    /**
     * Each view field holds one click source so unbind can remove its listener; the constructor
     * sets them and unbind clears them.
     */
    private View view7f090318;
    private View view7f090306;
    private View view7f090338;
    private View view7f09017d;
    private View view7f09017e;
    private View view7f09017f;
    private View view7f090180;
    private View view7f0903b8;
    private View view7f090153;

    /**
     * The window's decor view is the lookup root, so the activity's content must already be set or
     * the required lookups below throw.
     */
    public OpenInfo2Activity_ViewBinding(OpenInfo2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenInfo2Activity_ViewBinding(OpenInfo2Activity target, View view) {
        // The activity is stored only so unbind can clear it. The listeners below capture the
        // constructor parameter instead, so they keep the activity reachable until unbind removes
        // them.
        this.target = target;
        // If the id is missing under the root or the view has the wrong type, this throws
        // IllegalStateException naming the field, so construction fails with only the earlier
        // fields assigned.
        target.mTvCenterTitle = Utils.findRequiredViewAsType(view, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEtShortName = Utils.findRequiredViewAsType(view, R.id.et_short_name, "field 'mEtShortName'", EditText.class);
        // A view that is both a field and a click source is fetched once and then cast, and the
        // description string names both uses in the error.
        target.mTvCompanyCity = Utils.castView(Utils.findRequiredView(view, R.id.tv_company_city, "field 'mTvCompanyCity' and method 'onClick'"), R.id.tv_company_city, "field 'mTvCompanyCity'", TextView.class);
        this.view7f090318 = target.mTvCompanyCity;
        // DebouncingOnClickListener calls doClick only when it is not suppressing a repeat, so
        // several fast taps can reach onClick just once.
        target.mTvCompanyCity.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtAddress = Utils.findRequiredViewAsType(view, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtKfPhone = Utils.findRequiredViewAsType(view, R.id.et_kf_phone, "field 'mEtKfPhone'", EditText.class);
        target.mEtContactName = Utils.findRequiredViewAsType(view, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(view, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtFzPhone = Utils.findRequiredViewAsType(view, R.id.et_fz_phone, "field 'mEtFzPhone'", EditText.class);
        target.mTvCardType = Utils.castView(Utils.findRequiredView(view, R.id.tv_card_type, "field 'mTvCardType' and method 'onClick'"), R.id.tv_card_type, "field 'mTvCardType'", TextView.class);
        this.view7f090306 = target.mTvCardType;
        target.mTvCardType.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtFzSfz = Utils.findRequiredViewAsType(view, R.id.et_fz_sfz, "field 'mEtFzSfz'", EditText.class);
        target.mTvFzCardTime = Utils.castView(Utils.findRequiredView(view, R.id.tv_fz_card_time, "field 'mTvFzCardTime' and method 'onClick'"), R.id.tv_fz_card_time, "field 'mTvFzCardTime'", TextView.class);
        this.view7f090338 = target.mTvFzCardTime;
        target.mTvFzCardTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtFzName = Utils.findRequiredViewAsType(view, R.id.et_fz_name, "field 'mEtFzName'", EditText.class);
        // The four picture views each get a field and a listener. onClick receives the tapped view
        // itself, and that view is the only thing that tells the four apart.
        target.mIvPic1 = Utils.castView(Utils.findRequiredView(view, R.id.iv_pic1, "field 'mIvPic1' and method 'onClick'"), R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
        this.view7f09017d = target.mIvPic1;
        target.mIvPic1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvPic2 = Utils.castView(Utils.findRequiredView(view, R.id.iv_pic2, "field 'mIvPic2' and method 'onClick'"), R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
        this.view7f09017e = target.mIvPic2;
        target.mIvPic2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvPic3 = Utils.castView(Utils.findRequiredView(view, R.id.iv_pic3, "field 'mIvPic3' and method 'onClick'"), R.id.iv_pic3, "field 'mIvPic3'", ImageView.class);
        this.view7f09017f = target.mIvPic3;
        target.mIvPic3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvPic4 = Utils.castView(Utils.findRequiredView(view, R.id.iv_pic4, "field 'mIvPic4' and method 'onClick'"), R.id.iv_pic4, "field 'mIvPic4'", ImageView.class);
        this.view7f090180 = target.mIvPic4;
        target.mIvPic4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtContactPhone = Utils.findRequiredViewAsType(view, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
        target.mTvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvSubmit = Utils.castView(Utils.findRequiredView(view, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'"), R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        this.view7f0903b8 = target.mTvSubmit;
        target.mTvSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutContent = Utils.findRequiredViewAsType(view, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        // The back view has no field on the activity, so view7f090153 is the only reference kept
        // to it and the only way unbind can detach its listener.
        this.view7f090153 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.view7f090153.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Checking and nulling target first makes a repeat call throw instead of calling
        // setOnClickListener on view fields that are already null.
        OpenInfo2Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing the activity's fields releases its references to the views. Code that runs
            // in the activity after unbind must not use these fields.
            target.mTvCenterTitle = null;
            target.mEtShortName = null;
            target.mTvCompanyCity = null;
            target.mEtAddress = null;
            target.mEtKfPhone = null;
            target.mEtContactName = null;
            target.mEtEmail = null;
            target.mEtFzPhone = null;
            target.mTvCardType = null;
            target.mEtFzSfz = null;
            target.mTvFzCardTime = null;
            target.mEtFzName = null;
            target.mIvPic1 = null;
            target.mIvPic2 = null;
            target.mIvPic3 = null;
            target.mIvPic4 = null;
            target.mEtContactPhone = null;
            target.mTvTip = null;
            target.mTvSubmit = null;
            target.mLayoutContent = null;
            // The anonymous listeners hold the activity, so each one must be detached, or the
            // views would keep the activity reachable after unbinding.
            this.view7f090318.setOnClickListener(null);
            this.view7f090318 = null;
            this.view7f090306.setOnClickListener(null);
            this.view7f090306 = null;
            this.view7f090338.setOnClickListener(null);
            this.view7f090338 = null;
            this.view7f09017d.setOnClickListener(null);
            this.view7f09017d = null;
            this.view7f09017e.setOnClickListener(null);
            this.view7f09017e = null;
            this.view7f09017f.setOnClickListener(null);
            this.view7f09017f = null;
            this.view7f090180.setOnClickListener(null);
            this.view7f090180 = null;
            this.view7f0903b8.setOnClickListener(null);
            this.view7f0903b8 = null;
            this.view7f090153.setOnClickListener(null);
            this.view7f090153 = null;
        }
    }
}
