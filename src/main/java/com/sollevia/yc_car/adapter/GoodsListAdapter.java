/*
 * Renders cargo listings into item_hall_list rows: owner picture, start and end city and county,
 * goods type, weight, volume, vehicle needs, distance, relative posting time and loading date
 * range. The quote button is a child click handled by the host, and its label depends on whether
 * the user has already quoted.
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
import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.StringUtils;

import java.util.Date;
import java.util.Locale;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsListBean.ResultBean,BaseViewHolder> {

    public GoodsListAdapter() {
        super(R.layout.item_hall_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ResultBean model) {
        // The picture is center-cropped first and then given corners of the dp_4 size. The order
        // matters, because cropping after rounding would cut into the rounded corners.
        GlideApp.with(mContext).load(Constant.fillThumbPath(model.getHuozhuthumb()))
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCorners(mContext.getResources()
                                .getDimensionPixelOffset(R.dimen.dp_4))))
                .placeholder(R.drawable.ic_default_car).into((ImageView) helper.getView(R.id.iv_photo));
        // The posting time string is parsed to a Date, then turned into relative text by
        // StringUtils.getTimeFormatText and followed by 发布.
        Date addDate = TimeFormatUtil.string2Date(model.getAddtime());
        // Distance must be a numeric string. It is formatted to one decimal place with the Chinese
        // locale, so "3.456" shows as 距离我3.5公里.
        helper.setText(R.id.tv_city1, model.getScity())
                .setText(R.id.tv_city2, model.getEcity())
                .setText(R.id.tv_area1, model.getScounty())
                .setText(R.id.tv_area2, model.getEcounty())
                .setText(R.id.tv_good_type, model.getClassname())
                .setText(R.id.tv_good_weight, model.getStrweight() + "吨")
                .setText(R.id.tv_good_volume, model.getStrvolume() + "方")
                .setText(R.id.tv_car_type, model.getSvehiclemodel())
                .setText(R.id.tv_name, model.getHuozhuname())
                .setText(R.id.tv_distance, "距离我" +
                        String.format(Locale.CHINA, "%.1f", Double.valueOf(model.getDistance())) + "公里")
                .setText(R.id.tv_time, StringUtils.getTimeFormatText(addDate) + "发布")
                .setText(R.id.tv_install_date, model.getStartdate() + "至" + model.getEnddate())
        .addOnClickListener(R.id.tv_get_order);
        // A length of "0" means any length and shows 不限车长. Any other value is shown in metres, so
        // "9.6" gives 9.6米.
        if("0".equals(model.getSvehiclelength())){
            helper.setText(R.id.tv_car_length, "不限车长");
        }else {
            helper.setText(R.id.tv_car_length, model.getSvehiclelength() + "米");
        }
        // Isoffer "1" marks an existing quote, so the button reads 重新报价 instead of 报价.
        if (model.getIsoffer().equals("1")){
            helper.setText(R.id.tv_get_order,"重新报价");
        }else {
            helper.setText(R.id.tv_get_order,"报价");
        }
    }
}
