/*
 * Connects GoodsDetailActivity's annotated fields to views under a root view and routes clicks on
 * six views to its onClick. Each lookup goes through ButterKnife's Utils, which throws with the
 * quoted field or method description if a required view is missing or has the wrong type. Every
 * clicked view is kept in a field so that unbind can detach its listener later. unbind clears the
 * activity's view fields and those listeners; a second call throws.
 */
package com.sollevia.yc_car.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.yc_car.R;

/**
 * Holds one activity; target becomes null once unbind has run.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can remove them: operation1,
     * operation2, operation3, back, call and info, in declaration order.
     */
    private View view7f0901bc;
    private View view7f0901bd;
    private View view7f0901be;
    private View view7f090153;
    private View view7f0901a7;
    private View view7f09039d;

    /**
     * Uses the window's decor view as the root, so the content view must already be set;
     * GoodsDetailActivity binds right after setContentView.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mResType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mResType'", TextView.class);
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mWeight'", TextView.class);
        target.mVolume = Utils.findRequiredViewAsType(source, R.id.tv_good_volume, "field 'mVolume'", TextView.class);
        target.mTvStartAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_address_detail, "field 'mTvStartAddressDetail'", TextView.class);
        target.mTvEndAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_address_detail, "field 'mTvEndAddressDetail'", TextView.class);
        target.mCity1 = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'mCity1'", TextView.class);
        target.mCity2 = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'mCity2'", TextView.class);
        target.mArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'mArea1'", TextView.class);
        target.mArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'mArea2'", TextView.class);
        target.mTvGoodInfo = Utils.findRequiredViewAsType(source, R.id.tv_good_info, "field 'mTvGoodInfo'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'mTvMoneyType'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
        target.mTvCarMode = Utils.findRequiredViewAsType(source, R.id.tv_car_mode, "field 'mTvCarMode'", TextView.class);
        target.mTvOperation1 = Utils.findRequiredViewAsType(source, R.id.tv_operation1, "field 'mTvOperation1'", TextView.class);
        // The three operation layouts are both fields and click targets. One findRequiredView
        // result is cast for the field and also receives the listener.
        view = Utils.findRequiredView(source, R.id.layout_operation1, "field 'layoutOperation1' and method 'onClick'");
        target.layoutOperation1 = Utils.castView(view, R.id.layout_operation1, "field 'layoutOperation1'", LinearLayout.class);
        view7f0901bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_operation2, "field 'layoutOperation2' and method 'onClick'");
        target.layoutOperation2 = Utils.castView(view, R.id.layout_operation2, "field 'layoutOperation2'", LinearLayout.class);
        view7f0901bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_operation3, "field 'layoutOperation3' and method 'onClick'");
        target.layoutOperation3 = Utils.castView(view, R.id.layout_operation3, "field 'layoutOperation3'", LinearLayout.class);
        view7f0901be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
        // Back, call and info are click-only; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f090153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_call, "method 'onClick'");
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_res_main_info, "method 'onClick'");
        view7f09039d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // The first call nulls target, so this check makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCompany = null;
        target.mResType = null;
        target.mWeight = null;
        target.mVolume = null;
        target.mTvStartAddressDetail = null;
        target.mTvEndAddressDetail = null;
        target.mCity1 = null;
        target.mCity2 = null;
        target.mArea1 = null;
        target.mArea2 = null;
        target.mTvGoodInfo = null;
        target.mTvOrderTime = null;
        target.mTvMoneyType = null;
        target.mTvRemark = null;
        target.mTvCarMode = null;
        target.mTvOperation1 = null;
        target.layoutOperation1 = null;
        target.layoutOperation2 = null;
        target.layoutOperation3 = null;
        target.layoutAll = null;

        // The saved view references let the listeners be removed even though the activity's fields
        // have just been cleared.
        view7f0901bc.setOnClickListener(null);
        view7f0901bc = null;
        view7f0901bd.setOnClickListener(null);
        view7f0901bd = null;
        view7f0901be.setOnClickListener(null);
        view7f0901be = null;
        view7f090153.setOnClickListener(null);
        view7f090153 = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f09039d.setOnClickListener(null);
        view7f09039d = null;
    }
}
