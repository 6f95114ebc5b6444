/*
 * Fills each attachment row with the item's text and its reply, showing a fixed placeholder when
 * the reply flag is "0".
 */
package com.sollevia.yc_car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.net.AttachListBean;

public class AttachListAdapter extends BaseQuickAdapter<AttachListBean.ResultBean, BaseViewHolder> {
    public AttachListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachListBean.ResultBean item) {
        // Any isreply value other than "0" shows getReplycontent as is. For example, flag "1"
        // displays the stored reply text.
        helper.setText(R.id.tv_attach_content,item.getStraffiliation())
                .setText(R.id.tv_attach_reply,item.getIsreply().equals("0")?"暂无回复":item.getReplycontent());
    }
}
