/*
 * Binds one review per row: it loads the reviewer's avatar through Glide, cropped to a circle, and
 * fills the name, star rating, time, text and tags from the bean.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.MyCommentBean;
import com.sollevia.yc_car.utils.Constant;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.ResultBean,BaseViewHolder> {
    public MyCommentAdapter() {
        super(R.layout.item_more_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.ResultBean item) {
        // The default user image shows while the avatar loads; fillThumbPath turns the stored
        // thumb value into the path Glide loads.
        GlideApp.with(mContext).load(Constant.fillThumbPath(item.getThumb())).circleCrop()
                .placeholder(R.drawable.ic_default_user_photo).into(((ImageView) helper.getView(R.id.iv_photo)));
        // starnumber is parsed with Float.valueOf, so "4" gives four stars and "4.5" four and a
        // half; a non-numeric value throws NumberFormatException out of convert.
        helper.setText(R.id.tv_name,item.getNickname())
                .setRating(R.id.ratingBar,Float.valueOf(item.getStarnumber()))
                .setText(R.id.tv_time,item.getAddtime())
                .setText(R.id.tv_remark,item.getStrcontext())
                .setText(R.id.tv_tag,item.getStrtags());
    }
}
