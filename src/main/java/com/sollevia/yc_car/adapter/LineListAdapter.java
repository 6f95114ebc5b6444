/*
 * Shows frequently run routes as start and end city pairs in the layout the caller provides.
 */
package com.sollevia.yc_car.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.LineListBean;

/**
 * @Description:常跑线路列表
 */
public class LineListAdapter extends BaseQuickAdapter<LineListBean.ResultBean,BaseViewHolder> {

    public LineListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineListBean.ResultBean item) {
        // The start city goes to tv1 and the end city to tv2, and nothing else in the row is
        // bound.
        helper.setText(R.id.tv1,item.getStartcity()).setText(R.id.tv2,item.getEndcity());
        TextView tv = helper.getView(R.id.tv2);
    }
}
