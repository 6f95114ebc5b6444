/*
 * Binds one price-change record per row: it maps the affairs code to a status label and fills six
 * text views with the fare model, the status, the two amounts with a ¥ sign, the remark and the
 * time.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.ChangeListBean;

public class MyChangeListAdapter extends BaseQuickAdapter<ChangeListBean.ResultBean,BaseViewHolder> {
    public MyChangeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeListBean.ResultBean item) {
        // Codes other than 0, 1 and 100 leave this empty label, so the row shows only the 改价状态:
        // prefix; affairs must not be null, because a switch on a null String throws
        // NullPointerException.
        String status = "";
        switch (item.getAffairs()){
            case "0":
                status = "等待同意";
                break;
            case "1":
                status = "货主同意";
                break;
            case "100":
                status = "货主拒绝";
                break;
        }
        helper.setText(R.id.tv1,item.getFaremodel())
                .setText(R.id.tv2,"改价状态:"+ status)
                .setText(R.id.tv3,"¥"+item.getLastamount())
                .setText(R.id.tv4,"¥"+item.getAmount())
                .setText(R.id.tv5,"备注:"+item.getRemark())
                .setText(R.id.tv6,item.getAddtime());
    }
}
