/*
 * Binds one of the user's quoted prices per row: a rounded vehicle photo, origin and destination
 * city and county, cargo class, weight with 吨, volume with 方, vehicle model, name and the quoted
 * amount with 元. The delete button is registered as a child click, so the removal is handled by
 * whatever OnItemChildClickListener is set on the adapter.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.fastlib.utils.TimeFormatUtil;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.MyPriceBean;
import com.sollevia.yc_car.utils.Constant;

public class MyPriceAdapter extends BaseQuickAdapter<MyPriceBean.ResultBean,BaseViewHolder> {
    public MyPriceAdapter() {
        super(R.layout.item_my_price_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPriceBean.ResultBean item) {
        // CenterCrop runs before RoundedCorners inside the MultiTransformation, so the photo first
        // fills the view and then gets corners with a radius of the dp_4 dimension in pixels.
        GlideApp.with(mContext).load(Constant.fillThumbPath(item.getThumb()))
                .transform(new MultiTransformation(new CenterCrop(),
                        new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_4))))
                .placeholder(R.drawable.ic_default_car).into(((ImageView) helper.getView(R.id.iv_photo)));

        TimeFormatUtil.string2Date(item.getAddtime());
        helper.setText(R.id.tv_city1, item.getScity())
                .setText(R.id.tv_city2, item.getEcity())
                .setText(R.id.tv_area1, item.getScounty())
                .setText(R.id.tv_area2, item.getEcounty())
                .setText(R.id.tv_good_type, item.getClassname())
                .setText(R.id.tv_good_weight, item.getStrweight() + "吨")
                .setText(R.id.tv_good_volume, item.getStrvolume() + "方")
                .setText(R.id.tv_car_type, item.getSvehiclemodel())
                .setText(R.id.tv_name, item.getFullname())
                .addOnClickListener(R.id.tv_del)
                .setText(R.id.tv_price, item.getAmount() + "元");

        // A vehicle length of "0" means no limit and shows 不限车长; any other value gets the 米
        // suffix, so "9.6" becomes 9.6米. The literal is on the left of equals, so a null length
        // takes the else branch instead of throwing.
        if ("0".equals(item.getSvehiclelength())) {
            helper.setText(R.id.tv_car_length, "不限车长");
        } else {
            helper.setText(R.id.tv_car_length, item.getSvehiclelength() + "米");
        }
    }
}
