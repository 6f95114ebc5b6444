/*
 * Binds one receiver search result per row: a center-cropped photo with the default user image
 * while it loads, the full name and the mobile. The add button is registered as a child click, so
 * adding the person is done by the adapter's OnItemChildClickListener.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.SearchReceiverBean;
import com.sollevia.yc_car.utils.Constant;

public class SearchReceiverAdapter extends BaseQuickAdapter<SearchReceiverBean.ResultBean,BaseViewHolder> {
    public SearchReceiverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchReceiverBean.ResultBean item) {
        ImageView iv = helper.getView(R.id.iv);
        GlideApp.with(iv).load(Constant.fillThumbPath(item.getThumb()))
                .placeholder(R.drawable.ic_default_user_photo)
                .centerCrop()
                .into(iv);

        // tv_add is the only control that reports clicks from this row; taps elsewhere go to the
        // adapter's ordinary item click listener, if one is set.
        helper.setText(R.id.tv_name,item.getFullname())
                .setText(R.id.tv_phone,item.getStrmobile())
                .addOnClickListener(R.id.tv_add);
    }
}
