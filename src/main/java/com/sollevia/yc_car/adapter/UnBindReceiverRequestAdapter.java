/*
 * Binds each pending driver-binding request into a row of the layout given to the constructor,
 * showing photo, nickname, phone number and the application time with its prefix. The call, cancel
 * and agree views are child clicks routed to the adapter's item-child click listener, so the host
 * decides what each one does.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.ReceiverDriverBean;
import com.sollevia.yc_car.utils.Constant;

/*==============================
 * 类描述：司机绑定收货人请求
 * =============================*/
public class UnBindReceiverRequestAdapter extends BaseQuickAdapter<ReceiverDriverBean.ResultBean,BaseViewHolder> {
    /**
     * The layout passed in must contain every view id that convert looks up: iv, tv_name,
     * tv_phone, tv_time, iv_call, tv_cancel and tv_agree.
     */
    public UnBindReceiverRequestAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverDriverBean.ResultBean item) {
        ImageView iv = helper.getView(R.id.iv);
        String path = Constant.fillThumbPath(item.getThumb());
        GlideApp.with(iv)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into(iv);
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_phone,item.getStrmobile())
                .setText(R.id.tv_time,"申请时间:"+item.getAddtime())
                .addOnClickListener(R.id.iv_call)
                .addOnClickListener(R.id.tv_cancel)
                .addOnClickListener(R.id.tv_agree);
    }
}
