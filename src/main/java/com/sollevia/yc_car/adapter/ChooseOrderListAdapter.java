/*
 * Fills order-selection rows. A status label comes from the affairs code and is overridden when
 * the exception flag is "1". Route, time window and cargo details come partly from the item and
 * partly from its shipper JSON string, and the type line is built as a two-colour span.
 */
package com.sollevia.yc_car.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.fastlib.utils.SpanUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.OrderListBean;

import org.json.JSONObject;

public class ChooseOrderListAdapter extends BaseQuickAdapter<OrderListBean.ResultBean, BaseViewHolder> {

    public ChooseOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.ResultBean item) {
        // Codes other than the five listed set no status text here.
        switch (item.getAffairs()) {
            case "0":
                helper.setText(R.id.tv_state, "待装货");
                break;
            case "1":
                helper.setText(R.id.tv_state, "未送达");
                break;
            case "2":
                helper.setText(R.id.tv_state, "待收货");
                break;
            case "3":
                helper.setText(R.id.tv_state, "未结清");
                break;
            case "255":
                helper.setText(R.id.tv_state, "已完成");
                break;
        }
        // This check runs after the switch, so an exception order shows the exception label
        // whatever its affairs code is.
        if (item.getIsexception().equals("1")) {
            helper.setText(R.id.tv_state, "异常单");
        }
        // The status is set before parsing. A malformed shipper JSON therefore still leaves the
        // status visible, while the remaining views are not filled.
        try {
            JSONObject json = new JSONObject(item.getShipperinfo());
            String type = item.getOrdermodel();
            String start = item.getStartcity();
            String end = item.getEndcity();
            // Date and time are joined without a separator. startdate "d1", starttime "t1",
            // enddate "d2" and endtime "t2" give "d1t1至d2t2", and missing keys contribute empty
            // strings.
            String time = json.optString("startdate") + json.optString("starttime") + "至" + json.optString("enddate") + json.optString("endtime");
            String goodType = json.optString("classname");
            // Weight and volume are shown as stored with unit suffixes appended, so a missing key
            // displays only the unit.
            String goodWeight = json.optString("strweight");
            String goodVolume = json.optString("strvolume");

            // The type line is a grey fixed label followed by the order model in blue, set as one
            // spanned text.
            helper.setText(R.id.tv_type, new SpanUtils()
                    .color("订单类型：", Color.parseColor("#999999"))
                    .color(type, Color.parseColor("#308CF4"))
                    .builder())
                    .setText(R.id.tv_start_address, start)
                    .setText(R.id.tv_end_address, end)
                    .setText(R.id.tv_time, time)
                    .setText(R.id.tv_good_type, goodType)
                    .setText(R.id.tv_good_weight, goodWeight + "吨")
                    .setText(R.id.tv_good_volume, goodVolume + "方");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
