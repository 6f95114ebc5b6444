/*
 * Binds one designated receiver per row: photo, name and mobile, plus a default toggle that shows
 * a checked icon with 默认代收人 when isdefault is "1" and an unchecked icon with 设置为默认 otherwise. The
 * call, default and delete controls are registered as child clicks, so the dialing and the updates
 * are done by the adapter's OnItemChildClickListener.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.OrderReceiverBean;
import com.sollevia.yc_car.utils.Constant;

public class OrderReceiverAdapter extends BaseQuickAdapter<OrderReceiverBean.ResultBean, BaseViewHolder> {
    public OrderReceiverAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderReceiverBean.ResultBean item) {
        ImageView iv = helper.getView(R.id.iv);
        GlideApp.with(iv).load(Constant.fillThumbPath(item.getFormthumb()))
                .centerCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into(iv);
        TextView tv = helper.getView(R.id.tv_default);
        // isdefault must be non-null. Only "1" counts as the default, and "0", "" or any other
        // value shows the unchecked form. Both branches set the icon and the text, so a recycled
        // row never keeps the previous receiver's state.
        if (item.getIsdefault().equals("1")){
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_select_login_protocol,0,0,0);
            tv.setText("默认代收人");
        }else {
            tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unselect_login_protocol,0,0,0);
            tv.setText("设置为默认");
        }
        helper.setText(R.id.tv_name,item.getFormname())
        .setText(R.id.tv_phone,item.getFormmobile())
        .addOnClickListener(R.id.iv_call)
        .addOnClickListener(R.id.tv_default)
        .addOnClickListener(R.id.tv_del);
    }
}
