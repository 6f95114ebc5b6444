package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.HelpListBean;

public class HelpListAdapter extends BaseQuickAdapter<HelpListBean.ResultBean, BaseViewHolder> {

    public HelpListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListBean.ResultBean model) {
        helper.setText(R.id.tv, model.getStrtitle());
    }
}
