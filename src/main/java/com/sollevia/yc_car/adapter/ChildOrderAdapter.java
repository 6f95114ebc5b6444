/*
 * Shows each child order's driver and vehicle details alongside its weight and amount. The details
 * are parsed from two JSON strings on the item. The call and route views are exposed to the
 * owner's child-click listener.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.ChildOrdersBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildOrderAdapter extends BaseQuickAdapter<ChildOrdersBean.ResultBean, BaseViewHolder> {
    public ChildOrderAdapter() {
        super(R.layout.item_child_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildOrdersBean.ResultBean item) {
        try {
            // Both strings are parsed before any view is touched. If either one is not valid JSON,
            // the catch is reached and none of this row's views are set.
            JSONObject jsonObject = new JSONObject(item.getDriverinfo());
            JSONObject json = new JSONObject(item.getVehicleinfo());
            // Loads the driver's thumb URL cropped to a circle, showing a default photo until it
            // loads. optString yields an empty string when a key is absent.
            GlideApp.with(mContext)
                    .load(jsonObject.optString("thumb"))
                    .circleCrop()
                    .placeholder(R.drawable.ic_default_user_photo)
                    .into((ImageView) helper.getView(R.id.iv_photo));
            helper.setText(R.id.tv_name, jsonObject.optString("fullname"))
                    .addOnClickListener(R.id.iv_call)
                    .addOnClickListener(R.id.tv_route)
                    .setText(R.id.tv_car_num, json.optString("licensecode"))
                    .setText(R.id.tv_car_info, json.optString("svehiclemodel")
                            + " " + json.optString("svehiclelength") + "米"
                            + " " + json.optString("svehicleweight") + "方")
                    .setText(R.id.tv_weight, item.getStrweight())
                    .setText(R.id.tv_amount, item.getOrderamount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
