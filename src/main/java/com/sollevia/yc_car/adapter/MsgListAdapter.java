/*
 * Shows push messages with a type icon, text, relative time and an unread marker. A custom holder
 * subclass creates one badge per row view when the holder is built, and convert only changes that
 * badge's number on each bind.
 */
package com.sollevia.yc_car.adapter;

import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.fastlib.utils.TimeFormatUtil;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.MsgListBean;
import com.sollevia.yc_car.utils.StringUtils;

import java.util.Date;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MsgListAdapter extends BaseQuickAdapter<MsgListBean.ResultBean, MsgListAdapter.MsgViewHolder> {
    public MsgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(MsgViewHolder helper, MsgListBean.ResultBean model) {
        Date addTime = TimeFormatUtil.string2Date(model.getAddtime());
        // The icon defaults to ic_msg_type2, so an unmatched push model still gets an icon. Quote,
        // order and cargo messages get their own icons, while service and system messages also use
        // type2.
        int img = R.drawable.ic_msg_type2;
        switch (model.getPushmodel()){
            case "报价消息":img = R.drawable.ic_msg_type1;break;
            case "增值服务":img = R.drawable.ic_msg_type2;break;
            case "订单消息":img = R.drawable.ic_msg_type3;break;
            case "系统消息":img = R.drawable.ic_msg_type2;break;
            case "货源消息":img = R.drawable.ic_msg_type5;break;
        }
        helper.setText(R.id.tv1,model.getPushmodel())
                .setText(R.id.tv2,model.getStrcontext())
                .setText(R.id.tv3, StringUtils.getTimeFormatText(addTime))
                .setImageResource(R.id.iv,img);
        // Isread "0" means unread, and -1 draws a dot with no number. Any other value sets 0,
        // which hides the badge, so a reused holder does not keep a dot from an earlier row.
        if (model.getIsread().equals("0")) {
            helper.badge.setBadgeNumber(-1);
        }else {
            helper.badge.setBadgeNumber(0);
        }
    }

    /**
     * This is an inner class so its constructor can use the adapter's mContext. Each holder builds
     * its badge once, anchored to the top end of R.id.layout, with exact mode showing full
     * numbers.
     */
    public class MsgViewHolder extends BaseViewHolder{
        private Badge badge;

        public MsgViewHolder(View view) {
            super(view);
            badge = new QBadgeView(mContext).bindTarget(getView(R.id.layout));
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setExactMode(true);
        }
    }
}
