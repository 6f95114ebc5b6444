/*
 * Binds claim records to item_exception rows, showing order key, shipper, amount and reason. The
 * status label and the accept and reject buttons change with the record's affairs code.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.ExceptionListBean;

public class ExceptionListAdapter extends BaseQuickAdapter<ExceptionListBean.ResultBean,BaseViewHolder> {
    public ExceptionListAdapter() {
        super(R.layout.item_exception);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceptionListBean.ResultBean model) {
        // Both buttons are registered for child clicks on every bind, even for rows where they are
        // then hidden.
        helper.setText(R.id.tv1, "订单编号：" + model.getOrderkey())
                .setText(R.id.tv3, model.getShippername())
                .setText(R.id.tv4, model.getDamageamout())
                .setText(R.id.tv5, "理赔原因：" + model.getDamageremark())
                .addOnClickListener(R.id.tv_no)
                .addOnClickListener(R.id.tv_yes);
        // Affairs "0" shows 等待同意 in colorPrimary with both buttons visible. "1" shows 已同意 and
        // "100" shows 已拒绝, both in the text9 color with the buttons gone. Here setGone(id, true)
        // makes a view visible and false hides it.
        switch (model.getAffairs()) {
            case "0":
                helper.setText(R.id.tv2, "等待同意").setTextColor(R.id.tv2,mContext.getResources().getColor(R.color.colorPrimary))
                        .setGone(R.id.tv_yes,true)
                        .setGone(R.id.tv_no,true);
                break;
            case "1":
                helper.setText(R.id.tv2, "已同意").setTextColor(R.id.tv2,mContext.getResources().getColor(R.color.text9))
                        .setGone(R.id.tv_yes,false)
                        .setGone(R.id.tv_no,false);
                break;
                case "100":
                helper.setText(R.id.tv2, "已拒绝").setTextColor(R.id.tv2,mContext.getResources().getColor(R.color.text9))
                        .setGone(R.id.tv_yes,false)
                        .setGone(R.id.tv_no,false);
                break;
        }
    }
}
