/*
 * Binds one help or news entry per row: the title and time go into text views, and the thumbnail
 * is center-cropped into the image view with a gray placeholder while it loads.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.HelpListBean;
import com.sollevia.yc_car.utils.Constant;

public class NewsListAdapter extends BaseQuickAdapter<HelpListBean.ResultBean,BaseViewHolder> {
    public NewsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpListBean.ResultBean item) {
        helper.setText(R.id.tv_title,item.getStrtitle())
        .setText(R.id.tv_time,item.getAddtime());
        ImageView iv = helper.getView(R.id.iv);
        // Glide is started from the ImageView, so the request is tied to the lifecycle of the
        // screen that holds that view.
        GlideApp.with(iv).load(Constant.fillThumbPath(item.getThumb()))
                .placeholder(R.color.bg_gray)
                .centerCrop().into(iv);
    }
}
