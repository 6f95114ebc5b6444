/*
 * Binds each goods-list result into an item_un_confirm row: a rounded thumbnail, origin and
 * destination city and county, goods class, weight, volume, owner name, a booking-time label and a
 * price. Rows whose getTmsshipperid is empty also show vehicle model and length, and other rows
 * hide them. tv_yes and tv_no are registered as child clicks, so the host handles them through the
 * adapter's item-child click listener.
 */
package com.sollevia.yc_car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.fastlib.utils.TimeFormatUtil;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.utils.Constant;

public class SendOrderAdapter extends BaseQuickAdapter<GoodsListBean.ResultBean, BaseViewHolder> {

    public SendOrderAdapter() {
        super(R.layout.item_un_confirm);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ResultBean itemBean) {
        //设置圆角
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4)));
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(itemBean.getHuozhuthumb()))
                .transform(multi)
                .placeholder(R.drawable.ic_default_car)
                .into((ImageView) helper.getView(R.id.iv_photo));
        TimeFormatUtil.string2Date(itemBean.getAddtime());//接单时间

        String bookTime = "不限";
        // Builds the time label from the two dates: if both are set, start A and end B give "A至B";
        // if only one is set, that date is shown alone; if both are empty, the label stays "不限".
        if (!TextUtils.isEmpty(itemBean.getStartdate()) && !TextUtils.isEmpty(itemBean.getEnddate())) {
            bookTime = itemBean.getStartdate() + "至" + itemBean.getEnddate();
        } else if (TextUtils.isEmpty(itemBean.getStartdate()) && !TextUtils.isEmpty(itemBean.getEnddate())) {
            bookTime = itemBean.getEnddate();
        } else if (!TextUtils.isEmpty(itemBean.getStartdate()) && TextUtils.isEmpty(itemBean.getEnddate())) {
            bookTime = itemBean.getStartdate();
        }
        helper.setText(R.id.tv_city1, itemBean.getScity())
                .setText(R.id.tv_city2, itemBean.getEcity())
                .setText(R.id.tv_area1, itemBean.getScounty())
                .setText(R.id.tv_area2, itemBean.getEcounty())
                .setText(R.id.tv_good_type, itemBean.getClassname())
                .setText(R.id.tv_good_weight, itemBean.getStrweight() + "吨")
                .setText(R.id.tv_good_volume, itemBean.getStrvolume() + "方")
                .setText(R.id.tv_name, itemBean.getHuozhuname())
                .setText(R.id.tv_time, bookTime)
                .addOnClickListener(R.id.tv_yes)
                .addOnClickListener(R.id.tv_no);
        // Both branches set visibility explicitly, because a recycled row from the other kind
        // would otherwise keep its car type and length views in the wrong state.
        if (TextUtils.isEmpty(itemBean.getTmsshipperid())) {
            //个人货源
            helper.setText(R.id.tv_car_type, itemBean.getSvehiclemodel())
                    .setText(R.id.tv_price, itemBean.getAmount() + "元")
                    .setVisible(R.id.tv_car_type, true)
                    .setVisible(R.id.tv_car_length, true);
            // A length of "0" is shown as "不限车长", and any other value gets a 米 suffix, so "9.6"
            // becomes "9.6米".
            if ("0".equals(itemBean.getSvehiclelength())) {
                helper.setText(R.id.tv_car_length, "不限车长");
            } else {
                helper.setText(R.id.tv_car_length, itemBean.getSvehiclelength() + "米");
            }
        } else {
            helper.setVisible(R.id.tv_car_type, false)
                    .setVisible(R.id.tv_car_length, false)
                    .setText(R.id.tv_price, itemBean.getAmount() + "元");
        }
    }

    //控制确认/拒绝按钮的显示
    private void setViewEnable(BaseViewHolder helper, boolean isPersonal) {
        // setGone shows both buttons when isPersonal is true and sets them to GONE when it is
        // false.
        helper
                .setGone(R.id.tv_yes, isPersonal)
                .setGone(R.id.tv_no, isPersonal);
    }
}
