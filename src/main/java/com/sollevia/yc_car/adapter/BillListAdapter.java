/*
 * Shows each bill entry's remark, mode, time and a signed amount.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.BillListBean;

public class BillListAdapter extends BaseQuickAdapter<BillListBean.ResultBean, BaseViewHolder> {
    public BillListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.ResultBean item) {
        // Affairs "1" gets a plus prefix and every other value gets a minus. So amount "50" shows
        // "+50" for affairs "1" and "-50" for affairs "0". The amount string itself is never
        // parsed.
        String money = item.getAffairs().equals("1") ? "+" + item.getAmount() : "-" + item.getAmount();
        helper.setText(R.id.tv1, item.getRemark())
                .setText(R.id.tv2, item.getMode())
                .setText(R.id.tv3, item.getAddtime())
                .setText(R.id.tv4, money);
    }
}
