/*
 * Plain ListView adapter that shows each CityBean's name in an item_city row, reusing the row view
 * when one is passed in.
 */
package com.sollevia.yc_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.bean.CityBean;

import java.util.List;

public class SimpleCityAdapter extends BaseAdapter {

    private List<CityBean> citys;
    private LayoutInflater mInflater;
    private Context mContext;

    public SimpleCityAdapter(List<CityBean> citys, Context mContext) {
        this.citys = citys;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference without notifying the view; call notifyDataSetChanged afterwards
     * so the list redraws.
     */
    public void setCitys(List<CityBean> citys) {
        this.citys = citys;
    }

    public List<CityBean> getCitys() {
        return citys;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows; getItem and getView index
        // the list directly and rely on that count.
        return citys == null ? 0 : citys.size();
    }

    @Override
    public Object getItem(int position) {
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_city,parent,false);
        }
        ((TextView)convertView).setText(citys.get(position).getName());
        return convertView;
    }
}
