/*
 * Supplies CustomJsonBean items to a classic AdapterView, showing each item's name as a single
 * text row. The list is kept by reference, so changes to it show up once the host notifies the
 * adapter.
 */
package com.sollevia.yc_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.CustomJsonBean;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    private List<CustomJsonBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public CityAdapter(Context context, List<CustomJsonBean> data) {
        this.mContext = context;
        this.mData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CustomJsonBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position also serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CustomJsonBean customJsonBean = mData.get(i);
        // A new row is inflated on every call instead of reusing convertView, and the layout's
        // root must be a TextView for this cast to succeed.
        TextView textView = (TextView) mInflater.inflate(R.layout.item_check_text,viewGroup,false);
        textView.setText(customJsonBean.getName());
        return textView;
    }
}
