/*
 * Shows one operation log per row: the operator name in the primary color and the log text in the
 * text3 color are joined into one span in tv1, with the time in tv2.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.fastlib.utils.SpanUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.LogListBean;

public class OrderLogAdapter extends BaseQuickAdapter<LogListBean.ResultBean, BaseViewHolder> {
    public OrderLogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogListBean.ResultBean item) {
        SpanUtils spanUtils = new SpanUtils();
        // The trailing space after each part keeps the two colored pieces apart, so an operator
        // name and its log text read as two words rather than running together.
        spanUtils.color(item.getOperatename()+" ", mContext.getResources().getColor(R.color.colorPrimary));
        spanUtils.color(item.getStrcontext()+" ", mContext.getResources().getColor(R.color.text3));
        helper.setText(R.id.tv1, spanUtils.builder())
                .setText(R.id.tv2, item.getAddtime());
    }
}
