/*
 * Renders price-change request rows. The affairs code picks a status label and decides whether the
 * bottom action area and its divider are shown. The model code appends which amount is being
 * changed, and the no and yes buttons are registered for child clicks.
 */
package com.sollevia.yc_car.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.ChangeListBean;

public class ChangeListAdapter extends BaseQuickAdapter<ChangeListBean.ResultBean, BaseViewHolder> {

    public ChangeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeListBean.ResultBean item) {

        // Visibility is set inside each listed state, so a recycled row follows the current item
        // rather than the previous one.
        View line = helper.getView(R.id.line);
        View layoutBottom = helper.getView(R.id.layout_bottom);

        String state = "";
        switch (item.getAffairs()) {
            // Only a pending request ("0") shows the action area, so tv_no and tv_yes can be
            // tapped only in that state.
            case "0":
                line.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.VISIBLE);
                state = "等待同意";

                break;
            case "1":
                line.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                state = "车主同意";
                break;
            // "2" and "100" share the rejected label. Any code not listed leaves state empty, so
            // tv2 shows "改价状态:" with nothing after it.
            case "2":
            case "100":
                line.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                state = "车主拒绝";
                break;
        }


        String fareModel = item.getFaremodel();
        // Model "0" or "1" appends a suffix to the fare model text; any other model shows the text
        // unchanged.
        if (item.getModel().equals("0")) {
            fareModel += " 修改油卡";
        } else if (item.getModel().equals("1")) {
            fareModel += " 修改运费";
        }

        helper.setText(R.id.tv1, fareModel)
                .setText(R.id.tv2, "改价状态:" + state)
                .setText(R.id.tv3, "¥" + item.getLastamount())
                .setText(R.id.tv4, "¥" + item.getAmount())
                .setText(R.id.tv5, "备注:" + item.getRemark())
                .setText(R.id.tv6, item.getAddtime())
                .addOnClickListener(R.id.tv_no)
                .addOnClickListener(R.id.tv_yes);

    }
}
