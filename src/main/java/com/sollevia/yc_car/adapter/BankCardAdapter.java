/*
 * Renders each bank card row with the bank name and the account number as returned by
 * HideDataUtil.hideCardNo. It also registers the delete view for child clicks.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.BankListBean;
import com.sollevia.yc_car.utils.HideDataUtil;

public class BankCardAdapter extends BaseQuickAdapter<BankListBean.ResultBean, BaseViewHolder> {
    public BankCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListBean.ResultBean item) {
        // addOnClickListener only marks tv_del as clickable. The delete action itself belongs to
        // whatever item-child click listener the owner sets on this adapter.
        helper.setText(R.id.tv1,item.getBankname())
                .setText(R.id.tv2,HideDataUtil.hideCardNo(item.getBankaccount()))
                .addOnClickListener(R.id.tv_del);
    }
}
