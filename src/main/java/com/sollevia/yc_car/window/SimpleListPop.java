package com.sollevia.yc_car.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollevia.yc_car.R;

/**
 * Drop-down list of plain text items under an anchor view. Call setContext, setAnchor and
 * setItems before builder(); getView() then gives the ListView for an item click listener, whose
 * rows are TextViews. show() does nothing until builder() has run.
 */
public class SimpleListPop {
    private Context mContext;
    private View mAnchor;
    private String[] mItems;
    private PopupWindow mPopupWindow;
    private ListView mListView;

    public SimpleListPop() {
    }

    public SimpleListPop setContext(Context context) {
        mContext = context;
        return this;
    }

    public SimpleListPop setAnchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public SimpleListPop setItems(String[] items) {
        mItems = items;
        return this;
    }

    public SimpleListPop builder() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_simple_list, null);
        mListView = rootView.findViewById(R.id.lv);
        mListView.setAdapter(new ArrayAdapter<>(mContext, R.layout.item_simple_list, mItems));
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside or the back key close the pop-up.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        return this;
    }

    public ListView getView() {
        return mListView;
    }

    public void show() {
        if (mPopupWindow != null) {
            // Opens below the anchor, or above it when there is no room below.
            mPopupWindow.showAsDropDown(mAnchor);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
