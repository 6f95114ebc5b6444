/*
 * Binds each team-driver result into an item_team_driver row with a circle-cropped photo, the full
 * name and a state label, and registers iv_call as a child click for the host to handle.
 */
package com.sollevia.yc_car.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.TeamDriversBean;
import com.sollevia.yc_car.utils.Constant;

public class TeamDriversAdapter extends BaseQuickAdapter<TeamDriversBean.ResultBean, BaseViewHolder> {
    public TeamDriversAdapter() {
        super(R.layout.item_team_driver);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDriversBean.ResultBean item) {
        //审核中 1 已驳回 100 255 按使用状态显示空闲中/运输中
        GlideApp.with(mContext)
                .load(Constant.fillThumbPath(item.getUserthumb()))
                .circleCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into(((ImageView) helper.getView(R.id.iv_photo)));
        helper.setText(R.id.tv_name, item.getFullname())
                .addOnClickListener(R.id.iv_call);
        // Uses the same mapping as the vehicle list. Under "255", isuse "0" or "1" picks idle or
        // in transit, and "100" and "1" have fixed labels. Any other code leaves tv_state as it
        // was.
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
