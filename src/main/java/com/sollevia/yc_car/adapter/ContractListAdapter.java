/*
 * Binds contract list results to item_contract rows. Route cities come from a JSON string in the
 * shipper info, order key and time are shown directly, and taps on detail and download go to the
 * host through child click listeners.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.ContractListBean;

import org.json.JSONObject;

public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.ResultBean,BaseViewHolder> {

    public ContractListAdapter(int layoutResId) {
        super(R.layout.item_contract);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractListBean.ResultBean model) {
        try {
            // The shipper info is parsed as JSON. If parsing fails, the city fields are not set,
            // but the order key, time and click targets below are still bound.
            JSONObject info = new JSONObject(model.getShipperinfo());
            helper.setText(R.id.tv_start, info.optString("scity")).setText(R.id.tv_end, info.optString("ecity"));
        }catch (Exception e){
            e.printStackTrace();
        }
        helper.setText(R.id.tv_id, "订单号：" + model.getOrderkey())
                .setText(R.id.tv_time, model.getAddtime())
                .addOnClickListener(R.id.tv_detail)
                .addOnClickListener(R.id.tv_download);
    }
}
