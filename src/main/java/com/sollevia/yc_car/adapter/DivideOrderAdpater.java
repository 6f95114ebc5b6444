/*
 * Shows one row per split part of an order, with the driver's avatar, weight and amount, and
 * vehicle details once a vehicle is set. The row does no editing itself: it only registers child
 * clicks for delete, choosing a driver or car, and the weight and amount fields, which the host
 * handles.
 */
package com.sollevia.yc_car.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.model.DivideItemModel;
import com.sollevia.yc_car.utils.Constant;

public class DivideOrderAdpater extends BaseQuickAdapter<DivideItemModel,BaseViewHolder> {

    public DivideOrderAdpater() {
        super(R.layout.item_divide_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, DivideItemModel model) {
        // The avatar is loaded from the completed thumb path with a circle crop, and a default
        // user picture shows while it loads.
        GlideApp.with(mContext).load(Constant.fillThumbPath(model.getDriverThumb())).circleCrop()
                .placeholder(R.drawable.ic_default_user_photo).into((ImageView) helper.getView(R.id.iv_photo));
        // The vehicle fields are first set to empty text, so a recycled row does not keep the
        // previous item's vehicle when this one has none.
        helper.setText(R.id.tv_driver_name,model.getDriverName())
                .setText(R.id.tv_weight, model.getStrweight())
                .setText(R.id.tv_money, model.getOrderamount())
                .setText(R.id.tv_car_num,"")
                .setText(R.id.tv_car_info,"")
                .addOnClickListener(R.id.tv_del)
                .addOnClickListener(R.id.layout_choose_driver)
                .addOnClickListener(R.id.layout_choose_car)
                .addOnClickListener(R.id.tv_weight)
                .addOnClickListener(R.id.tv_money);
        // A non-empty vehicle id means a vehicle is chosen: the hint is hidden and the number and
        // details are filled in, so mode X, length 9.6 and weight 30 give "X 9.6米 30吨". Otherwise
        // the hint is made visible.
        if (!TextUtils.isEmpty(model.getVehicleId())){
            helper.setGone(R.id.tv_hint,false)
                    .setText(R.id.tv_car_num,model.getVehicleNum())
                    .setText(R.id.tv_car_info, model.getVehicleMode() + " " + model.getVehicleLength() + "米 "
                        + model.getVehicleWeight()+"吨");
        }else {
            helper.setGone(R.id.tv_hint,true);
        }
    }
}
