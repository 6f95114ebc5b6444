/*
 * Binds one bound driver per row: a center-cropped photo with the default user image as
 * placeholder, the nickname, the mobile and the binding time after the 绑定时间: prefix. Only the call
 * icon is registered as a child click, so dialing is left to the adapter's
 * OnItemChildClickListener.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.ReceiverDriverBean;
import com.sollevia.yc_car.utils.Constant;

public class ReceiverDriverAdapter extends BaseQuickAdapter<ReceiverDriverBean.ResultBean,BaseViewHolder> {
    public ReceiverDriverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverDriverBean.ResultBean item) {
        ImageView iv = helper.getView(R.id.iv);
        GlideApp.with(iv).load(Constant.fillThumbPath(item.getThumb()))
        .centerCrop()
        .placeholder(R.drawable.ic_default_user_photo)
        .into(iv);
        helper.setText(R.id.tv_name,item.getNickname())
        .setText(R.id.tv_phone,item.getStrmobile())
        .setText(R.id.tv_time,"绑定时间:"+item.getAddtime())
        .addOnClickListener(R.id.iv_call);
    }
}
