/*
 * Backs an AdapterView of shape strings in which at most one position is drawn as selected.
 * addNewData inserts a caller-supplied entry just before the last item, moves the highlight in the
 * same step, and then triggers a redraw.
 */
package com.sollevia.yc_car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollevia.yc_car.R;

import java.util.ArrayList;
import java.util.List;

public class CarShapeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The initial list is replaced by the constructor argument, which is kept by reference.
     * Inserts made in addNewData therefore also change the caller's list.
     */
    private List<String> shapeList = new ArrayList<>();

    /**
     * -1 matches no position, so no row is highlighted until addNewData sets an index.
     */
    private int mCurrentPosition = -1;

    public CarShapeAdapter(List<String> data, Context mContext) {
        this.shapeList = data;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return shapeList == null ? 0 : shapeList.size();
    }

    @Override
    public Object getItem(int i) {
        return shapeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null){
            // Recycled rows are reused. The item_city layout's root must be a TextView for the
            // cast below to work.
            view = mInflater.inflate(R.layout.item_city, parent, false);
        }
        //对条目控件进行绑定
        TextView tv_name = (TextView) view;

        //对控件的内容进行绑定
        tv_name.setText(shapeList.get(i));

        // Both branches set the color and the background, so a recycled row that was highlighted
        // is reset when it is shown at another position.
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
     * The list needs at least one entry because the insert index is size minus one. With
     * ["A","B","C"] the new shape goes to index 2, giving ["A","B",shape,"C"], and current 2 would
     * highlight it.
     */
    public void addNewData(int current, String shape) {
        mCurrentPosition = current;
        int position = shapeList.size() - 1;
        shapeList.add(position, shape);
        notifyDataSetChanged();
    }

}
