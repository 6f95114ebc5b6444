/*
 * Lists the areas under one city as text rows. getItem is typed to return the AreasBean, so the
 * caller gets the selected area object rather than only its position.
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

public class City3Adapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The areas list as supplied by the caller; a null list shows as zero rows.
     */
    private List<CustomJsonBean.CitiesBean.AreasBean> mData;

    public City3Adapter(Context mContext, List<CustomJsonBean.CitiesBean.AreasBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CustomJsonBean.CitiesBean.AreasBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Each call inflates a fresh item_check_text row, casts its root to TextView and shows the
        // area name. The position must be within the list.
        CustomJsonBean.CitiesBean.AreasBean item = mData.get(i);
        View inflate = mInflater.inflate(R.layout.item_check_text, parent, false);
        TextView tvName = (TextView) inflate;
        tvName.setText(item.getName());
        return tvName;
    }

}
