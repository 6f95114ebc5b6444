/*
 * Renders an order's log timeline: text and time in each row, a blue marker on the row at adapter
 * position 0 and a gray marker on every other row.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.OrderLogsBean;

public class OrderLogsAdapter extends BaseQuickAdapter<OrderLogsBean.ResultBean,BaseViewHolder> {
    public OrderLogsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLogsBean.ResultBean item) {
        helper.setText(R.id.tv1,item.getStrcontext())
        .setText(R.id.tv2,item.getAddtime());
        // Both branches set the image, so a recycled holder that once showed row 0 never keeps the
        // blue marker in a later row.
        if(helper.getAdapterPosition() == 0){
            helper.setImageResource(R.id.iv,R.drawable.ic_log_blue);
        }else {
            helper.setImageResource(R.id.iv,R.drawable.ic_log_gray);
        }
    }
}
