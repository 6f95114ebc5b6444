/*
 * Lists UserBean items by user name in adapter_item_hover_user rows. The initial list is given to
 * the constructor, and each row binds only the name.
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.UserBean;

import java.util.List;

public class HoverAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {

    public HoverAdapter(List<UserBean> data) {
        super(R.layout.adapter_item_hover_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBean item) {
        helper.setText(R.id.user_name_tv, item.getUserName());
    }
}
