/*
 * Renders reviews in item_more_comment rows with a round avatar, reviewer name, star rating, time,
 * text and tags.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.MoreCommentBean;
import com.sollevia.yc_car.utils.Constant;

public class MoreCommentAdapter extends BaseQuickAdapter<MoreCommentBean.ResultBean,BaseViewHolder> {
    public MoreCommentAdapter() {
        super(R.layout.item_more_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreCommentBean.ResultBean model) {
        // The avatar comes from the completed thumb path with a circle crop and a default user
        // picture while it loads.
        GlideApp.with(mContext).load(Constant.fillThumbPath(model.getThumb())).circleCrop().placeholder(R.drawable.ic_default_user_photo).into((ImageView) helper.getView(R.id.iv_photo));
        // The star number arrives as a string and must parse as a float, so "4.5" sets the rating
        // bar to 4.5.
        helper.setText(R.id.tv_name, model.getFormname())
                .setRating(R.id.ratingBar, Float.valueOf(model.getStarnumber()))
                .setText(R.id.tv_time, model.getAddtime())
                .setText(R.id.tv_remark, model.getStrcontext())
                .setText(R.id.tv_tag, model.getStrtags());
    }
}
