/*
 * Lists posted entries with start and end city, send date, load weight and posting time, and
 * passes delete taps to the host as a child click.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.EmptyListBean;

public class EmptyHistoryAdapter extends BaseQuickAdapter<EmptyListBean.ResultBean,BaseViewHolder> {
    public EmptyHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmptyListBean.ResultBean model) {
        // Prefixes and units are added here, so a weight of 20 shows as 载量 ：20吨 and the send date
        // follows 发车日期：.
        helper.setText(R.id.tv_city1,model.getStartcity())
                .setText(R.id.tv_city2,model.getEndcity())
                .setText(R.id.tv_start_time,"发车日期："+ model.getSenddate())
                .setText(R.id.tv_weight,"载量 ："+model.getSvehicleweight()+"吨")
                .setText(R.id.tv_time,model.getAddtime())
                .addOnClickListener(R.id.tv_del);
    }
}
