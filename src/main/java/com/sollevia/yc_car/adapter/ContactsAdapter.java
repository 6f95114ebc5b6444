/*
 * Renders string pairs as one text line per contact, using whatever item layout the caller passes
 * in.
 */
package com.sollevia.yc_car.adapter;

import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollevia.yc_car.R;

public class ContactsAdapter extends BaseQuickAdapter<Pair<String, String>,BaseViewHolder> {
    public ContactsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pair<String, String> model) {
        // The label is "联系人 : " followed by first, a space and second, so ("A","B") shows 联系人 : A
        // B.
        helper.setText(R.id.tv,"联系人 : "+model.first+" "+model.second);
    }
}
