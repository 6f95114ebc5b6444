/*
 * Lists size strings with at most one highlighted position, following the same pattern as
 * CarShapeAdapter. addNewData inserts a value before the final entry and sets the highlight
 * together, then redraws.
 */
package com.sollevia.yc_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollevia.yc_car.R;

import java.util.List;

public class CarSizeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Set only by the constructor and shared with the caller, so insertions also appear in the
     * caller's list. getCount reports 0 when the list is null.
     */
    private List<String> sizeList = null;

    /**
     * Index of the highlighted row; -1 matches no row.
     */
    private int mCurrentPosition = -1;

    public CarSizeAdapter(List<String> sizeList, Context mContext) {
        this.sizeList = sizeList;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return sizeList == null ? 0 : sizeList.size();
    }

    @Override
    public Object getItem(int i) {
        return sizeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // A row is inflated only when no recycled one is passed in. The cast requires the layout
        // root to be a TextView.
        if (view == null){
            view = mInflater.inflate(R.layout.item_city, parent, false);
        }
        //对条目控件进行绑定
        TextView tv_name = (TextView) view;

        //对控件的内容进行绑定
        tv_name.setText(sizeList.get(i));


        // Setting both states explicitly stops a recycled row from carrying a stale highlight.
        if (mCurrentPosition == i) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_name.setBackgroundResource(R.drawable.shape_choose_bg2);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.text6));
            tv_name.setBackgroundResource(R.drawable.shape_choose_bg1);
        }

        return view;
    }


    /**
     * Inserting at size minus one keeps the last entry last. For example, adding "9.6" to
     * ["4.2","6.8"] gives ["4.2","9.6","6.8"], so the list must not be empty. current is the index
     * to highlight, e.g. 1 for the value just added.
     */
    public void addNewData(int current, String number) {
        mCurrentPosition = current;
        int position = sizeList.size() - 1;
        sizeList.add(position, number);
        notifyDataSetChanged();
    }
}
