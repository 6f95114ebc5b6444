/*
 * Binds each team-vehicle result into an item_team_car row: a center-cropped thumbnail, the
 * license code, one line with model, length and weight, and a state label chosen from the review
 * and use codes.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.TeamCarsBean;
import com.sollevia.yc_car.utils.Constant;

/*==============================
 * 类描述：车队车辆adapter
 * =============================*/
public class TeamCarsAdapter extends BaseQuickAdapter<TeamCarsBean.ResultBean, BaseViewHolder> {
    public TeamCarsAdapter() {
        super(R.layout.item_team_car);
    }


    @Override
    protected void convert(BaseViewHolder helper, TeamCarsBean.ResultBean item) {
        //审核中 1 已驳回 100 255 按使用状态显示空闲中/运输中
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getVehiclethumb()))
                .centerCrop()
                .placeholder(R.drawable.ic_default_car)
                .into(((ImageView) helper.getView(R.id.iv_car)));
        helper.setText(R.id.tv_car_num, item.getLicensecode())
                .setText(R.id.tv_car_info, item.getSvehiclemodel() + " " + item.getSvehiclelength() + "米 " + item.getSvehicleweight() + "吨");
        // Under "255" the state comes from getIsuse: "0" is idle and "1" is in transit. "100"
        // shows rejected and "1" shows under review, following the comment above. Other review
        // codes, and other isuse values under "255", set no state text.
        switch (item.getIsexamine()) {
            case "255":
                if (item.getIsuse().equals("0")) {
                    helper.setText(R.id.tv_state, "空闲中");
                } else if (item.getIsuse().equals("1")) {
                    helper.setText(R.id.tv_state, "运输中");
                }
                break;
            case "100":
                helper.setText(R.id.tv_state, "已驳回");
                break;
            case "1":
                helper.setText(R.id.tv_state, "审核中");
                break;
        }
    }
}
