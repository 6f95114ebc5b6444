/*
 * Binds OpenInfo1Activity's 28 view fields to the views with matching ids and sets debouncing
 * listeners on 13 views, all of which call the activity's single onClick. Twelve of those
 * clickable views are also stored in target fields. The back view only gets a listener. Each
 * clickable view is kept in its own field so that unbind can detach its listener. unbind then
 * nulls every target field and every kept view, and a second call throws.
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

public class OpenInfo1Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value marks the bindings as
     * already released.
     */
    private OpenInfo1Activity target;

    /**
     * One holder per clickable view, used only so that unbind can remove the listener it set.
     */
    private View mCompanyCityView;
    private View mFzCardTypeView;
    private View mFzCardTimeView;
    private View mPic1View;
    private View mPic2View;
    private View mPic3View;
    private View mPic4View;
    private View mPic5View;
    private View mPic6View;
    private View mPic7View;
    private View mGfCardTimeView;
    private View mSubmitView;
    private View mBackView;

    /**
     * Searching from the decor view requires setContentView to have run before binding.
     */
    public OpenInfo1Activity_ViewBinding(OpenInfo1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in layout-field order. The first id missing from the layout throws, and the
     * message names the field or method, so the binding stops partway through.
     */
    public OpenInfo1Activity_ViewBinding(final OpenInfo1Activity target, View source) {
        this.target = target;

        View view;
        target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
        target.mEtShortName = Utils.findRequiredViewAsType(source, R.id.et_short_name, "field 'mEtShortName'", EditText.class);
        // For a view that is both a field and a click source, it is found once, then cast to the
        // field's type. A type mismatch throws instead of assigning a wrong view.
        view = Utils.findRequiredView(source, R.id.tv_company_city, "field 'mTvCompanyCity' and method 'onClick'");
        target.mTvCompanyCity = Utils.castView(view, R.id.tv_company_city, "field 'mTvCompanyCity'", TextView.class);
        mCompanyCityView = view;
        // Every listener here passes the raw clicked view. OpenInfo1Activity.onClick gets nothing
        // else to tell the 13 sources apart, so it must branch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain input fields get no listener and have no holder field. unbind only nulls them on
        // target.
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtKfPhone = Utils.findRequiredViewAsType(source, R.id.et_kf_phone, "field 'mEtKfPhone'", EditText.class);
        target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
        target.mEtFzPhone = Utils.findRequiredViewAsType(source, R.id.et_fz_phone, "field 'mEtFzPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fz_card_type, "field 'mTvFzCardType' and method 'onClick'");
        target.mTvFzCardType = Utils.castView(view, R.id.tv_fz_card_type, "field 'mTvFzCardType'", TextView.class);
        mFzCardTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtFzSfz = Utils.findRequiredViewAsType(source, R.id.et_fz_sfz, "field 'mEtFzSfz'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fz_card_time, "field 'mTvFzCardTime' and method 'onClick'");
        target.mTvFzCardTime = Utils.castView(view, R.id.tv_fz_card_time, "field 'mTvFzCardTime'", TextView.class);
        mFzCardTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtFrName = Utils.findRequiredViewAsType(source, R.id.et_fr_name, "field 'mEtFrName'", EditText.class);
        // The seven picture views follow the same pattern, each cast to ImageView, each clickable
        // and each with its own holder, from mPic1View through mPic7View.
        view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'mIvPic1' and method 'onClick'");
        target.mIvPic1 = Utils.castView(view, R.id.iv_pic1, "field 'mIvPic1'", ImageView.class);
        mPic1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'mIvPic2' and method 'onClick'");
        target.mIvPic2 = Utils.castView(view, R.id.iv_pic2, "field 'mIvPic2'", ImageView.class);
        mPic2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mEtGsNum sits between the second and third pictures because the bindings follow the
        // order of the activity's fields.
        target.mEtGsNum = Utils.findRequiredViewAsType(source, R.id.et_gs_num, "field 'mEtGsNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'mIvPic3' and method 'onClick'");
        target.mIvPic3 = Utils.castView(view, R.id.iv_pic3, "field 'mIvPic3'", ImageView.class);
        mPic3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'mIvPic4' and method 'onClick'");
        target.mIvPic4 = Utils.castView(view, R.id.iv_pic4, "field 'mIvPic4'", ImageView.class);
        mPic4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic5, "field 'mIvPic5' and method 'onClick'");
        target.mIvPic5 = Utils.castView(view, R.id.iv_pic5, "field 'mIvPic5'", ImageView.class);
        mPic5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic6, "field 'mIvPic6' and method 'onClick'");
        target.mIvPic6 = Utils.castView(view, R.id.iv_pic6, "field 'mIvPic6'", ImageView.class);
        mPic6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pic7, "field 'mIvPic7' and method 'onClick'");
        target.mIvPic7 = Utils.castView(view, R.id.iv_pic7, "field 'mIvPic7'", ImageView.class);
        mPic7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two inputs have no listener, unlike the date view bound next.
        target.mEtGfName = Utils.findRequiredViewAsType(source, R.id.et_gf_name, "field 'mEtGfName'", EditText.class);
        target.mEtGfSfz = Utils.findRequiredViewAsType(source, R.id.et_gf_sfz, "field 'mEtGfSfz'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_gf_card_time, "field 'mTvGfCardTime' and method 'onClick'");
        target.mTvGfCardTime = Utils.castView(view, R.id.tv_gf_card_time, "field 'mTvGfCardTime'", TextView.class);
        mGfCardTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
        // The content container is bound as a LinearLayout, so the layout must declare that type
        // or the cast throws.
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        // Submit is both a TextView field and a click source, so its listener must be detached in
        // unbind as well.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        mSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Back has no target field, and its view reference lives only in mBackView.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the bindings in two stages: it first nulls every target field, then detaches each
     * listener and drops each holder.
     */
    @Override
    public void unbind() {
        OpenInfo1Activity target = this.target;
        // A repeat call throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These 28 assignments must match the constructor's field bindings. A field left out here
        // keeps its view reachable after unbind.
        target.mTvCenterTitle = null;
        target.mEtShortName = null;
        target.mTvCompanyCity = null;
        target.mEtAddress = null;
        target.mEtKfPhone = null;
        target.mEtContactName = null;
        target.mEtEmail = null;
        target.mEtCompanyName = null;
        target.mEtFzPhone = null;
        target.mTvFzCardType = null;
        target.mEtFzSfz = null;
        target.mTvFzCardTime = null;
        target.mEtFrName = null;
        target.mIvPic1 = null;
        target.mIvPic2 = null;
        target.mEtGsNum = null;
        target.mIvPic3 = null;
        target.mIvPic4 = null;
        target.mIvPic5 = null;
        target.mIvPic6 = null;
        target.mIvPic7 = null;
        target.mEtGfName = null;
        target.mEtGfSfz = null;
        target.mTvGfCardTime = null;
        target.mEtContactPhone = null;
        target.mLayoutContent = null;
        target.mTvTip = null;
        target.mTvSubmit = null;

        // All 13 holders are non-null at this point, because the constructor either set each one
        // or threw before the object existed.
        mCompanyCityView.setOnClickListener(null);
        mCompanyCityView = null;
        mFzCardTypeView.setOnClickListener(null);
        mFzCardTypeView = null;
        mFzCardTimeView.setOnClickListener(null);
        mFzCardTimeView = null;
        mPic1View.setOnClickListener(null);
        mPic1View = null;
        mPic2View.setOnClickListener(null);
        mPic2View = null;
        mPic3View.setOnClickListener(null);
        mPic3View = null;
        mPic4View.setOnClickListener(null);
        mPic4View = null;
        mPic5View.setOnClickListener(null);
        mPic5View = null;
        mPic6View.setOnClickListener(null);
        mPic6View = null;
        mPic7View.setOnClickListener(null);
        mPic7View = null;
        mGfCardTimeView.setOnClickListener(null);
        mGfCardTimeView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
        // Back is released last, matching its place as the last listener the constructor set.
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
