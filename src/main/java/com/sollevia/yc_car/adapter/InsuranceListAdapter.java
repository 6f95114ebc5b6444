/*
 * Binds insurance applications to rows. The affairs code sets a colored status label, and the
 * route, goods summary, service fee, insured amount and creation time fill the other fields.
 */
package com.sollevia.yc_car.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.InsuranceListBean;

public class InsuranceListAdapter extends BaseQuickAdapter<InsuranceListBean.ResultBean, BaseViewHolder> {
    public InsuranceListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InsuranceListBean.ResultBean model) {
        // Every bound item is written to the log at error level through Logger.
        Logger.e(model.toString());
        String text_hint = model.getSafercode();
        // Affairs "0" shows 申请中 in #E87719. "1" shows 已投保 and "100" shows 已驳回, both in #999999.
        switch (model.getAffairs()) {
            case "0":
                helper.setText(R.id.tv2, "申请中");
                helper.setTextColor(R.id.tv2, Color.parseColor("#E87719"));
                break;
            case "1":
                helper.setText(R.id.tv2, "已投保");
                helper.setTextColor(R.id.tv2, Color.parseColor("#999999"));
                break;
            case "100":
                helper.setText(R.id.tv2, "已驳回");
                helper.setTextColor(R.id.tv2, Color.parseColor("#999999"));
                break;
        }
        // The goods line joins weight in tons, volume with 方, class name and license code, so 10,
        // 20, X and Y give 货物信息：10吨20方 X Y.
        helper.setText(R.id.tv3, model.getStartcity())
                .setText(R.id.tv4, model.getEndcity())
                .setText(R.id.tv5,"货物信息："+ model.getStrweight() + "吨" + model.getStrvolume()+"方 "+  model.getClassname() +" " + model.getLicensecode())
                .setText(R.id.tv6,"投保信息：中国平安保险" +model.getServiceamount() + "元")
                .setText(R.id.tv7,"¥"+ model.getSaferamount())
                .setText(R.id.tv8,"创建时间:" +model.getAddtime());
    }
}
