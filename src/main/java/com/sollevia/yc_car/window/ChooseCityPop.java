/*
 * A dropdown popup with a grid for picking a location in three levels: province, then city, then
 * area. The data comes from the bundled "city2.json" text. The grid's current adapter class
 * records which level is showing. Item clicks either move one level deeper or report the choice to
 * the listener and dismiss the window, and the back view moves one level up. Call setActivity and
 * setShowAll before build, because build reads the data and inserts the extra "全国", "全省" and "全市"
 * entries only when mShowAll is set. Choosing one of those entries reports empty strings for the
 * levels below it.
 */
package com.sollevia.yc_car.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollevia.fastlib.widget.SmartPopupWindow;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.City2Adapter;
import com.sollevia.yc_car.adapter.City3Adapter;
import com.sollevia.yc_car.adapter.CityAdapter;
import com.sollevia.yc_car.bean.CustomJsonBean;
import com.sollevia.yc_car.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ChooseCityPop implements View.OnClickListener {
    private Activity mActivity;
    private View mAnchorView;
    public SmartPopupWindow mPopupWindow;

    private GridView mGV;
    private TextView mTvChooseCity;
    private TextView mTvBack;
    private CityAdapter mCityAdapter;
    private City2Adapter mCity2Adapter;
    private City3Adapter mCity3Adapter;

    private OnChooseCityListener mListener;

    private CustomJsonBean mJsonBean;
    /**
     * These hold the province and city picked at the upper levels. The deeper levels and the back
     * view index into them.
     */
    private CustomJsonBean.CitiesBean mCityBean;

    /**
     * Must be set before build. Changing it afterwards has no effect on data already loaded.
     */
    private boolean mShowAll = false;

    public ChooseCityPop() {
    }

    public ChooseCityPop setListener(OnChooseCityListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public ChooseCityPop build() {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_choose_city, null);
        mGV = popView.findViewById(R.id.gv);
        mTvChooseCity = popView.findViewById(R.id.tv_choose_city);
        mTvBack = popView.findViewById(R.id.tv_back);
        mTvBack.setOnClickListener(this);
        mTvBack.setVisibility(View.GONE);

        mPopupWindow = SmartPopupWindow.Builder
                .build(mActivity, popView)
                .setAlpha(0.8f)
                .setOutsideTouchDismiss(true)
                .setAnimationStyle(R.style.PopDownUpStyle)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .createPopupWindow();
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // This must run before showCity, which builds the first adapter from options1Items.
        initJsonData();

        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter class tells which level was tapped. The final else covers the area
                // level, shown through City3Adapter.
                ListAdapter adapter = mGV.getAdapter();
                if (adapter instanceof CityAdapter) {
                    // The position indexes options1Items directly, because CityAdapter was built
                    // from that same list.
                    mJsonBean = options1Items.get(position);
                    String city = mJsonBean.getName();
                    // The "全国" entry exists only with showAll and reports three empty strings.
                    if (city.equals("全国")) {
                        mPopupWindow.dismiss();
                        if (mListener != null) {
                            mListener.onChoose("","","");
                        }
                    } else {
                        List<CustomJsonBean.CitiesBean> citiesBeans = mJsonBean.getCities();
                        mCity2Adapter = new City2Adapter(mActivity, citiesBeans);
                        mGV.setAdapter(mCity2Adapter);
                        mTvChooseCity.setText(city);
                        // The back view first appears when the user leaves the province level. It
                        // stays visible at the area level.
                        mTvBack.setVisibility(View.VISIBLE);
                    }
                } else if (adapter instanceof City2Adapter) {
                    // The city position indexes mJsonBean's city list. That list already includes
                    // "全省" when it was inserted, because City2Adapter shows the same list.
                    mCityBean = mJsonBean.getCities().get(position);
                    String name = mCityBean.getName();
                    if (name.equals("全省")) {
                        mPopupWindow.dismiss();
                        if (mListener != null) {
                            mListener.onChoose(mJsonBean.getName(),"","");
                        }
                    } else {
                        List<CustomJsonBean.CitiesBean.AreasBean> areas = mCityBean.getAreas();
                        // A city without areas ends the pick at this level. For example, province
                        // P and city C with no areas give onChoose(P, C, "").
                        if (areas != null && areas.size() != 0) {
                            mCity3Adapter = new City3Adapter(mActivity, areas);
                            mGV.setAdapter(mCity3Adapter);
                            mTvChooseCity.setText(name);
                        } else {
                            mPopupWindow.dismiss();
                            if (mListener != null) {
                                mListener.onChoose(mJsonBean.getName(), name,"");
                            }
                        }
                    }
                } else {
                    String areaName = mCityBean.getAreas().get(position).getName();
                    // Both branches dismiss the window, but "全市" reports an empty area instead of
                    // its own label.
                    if (areaName.equals("全市")) {
                        mPopupWindow.dismiss();
                        if (mListener != null)
                            mListener.onChoose(mJsonBean.getName(), mCityBean.getName(), "");
                    } else {
                        mPopupWindow.dismiss();
                        if (mListener != null)
                            mListener.onChoose(mJsonBean.getName(), mCityBean.getName(), areaName);
                    }
                }
            }
        });

        showCity();

        return this;
    }

    public ChooseCityPop setShowAll(boolean showAll) {
        this.mShowAll = showAll;
        return this;
    }

    public ChooseCityPop setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    public ChooseCityPop setAnchorView(View mAnchorView) {
        this.mAnchorView = mAnchorView;
        return this;
    }

    public void show() {
        if (mPopupWindow != null)
            mPopupWindow.showAtAnchorView(mAnchorView, SmartPopupWindow.VERTICAL_BELOW, SmartPopupWindow.HORIZONTAL_CENTER);
    }

    @Override
    public void onClick(View view) {
        // Only the back view uses this listener. At the province level there is nothing to go back
        // to.
        ListAdapter adapter = mGV.getAdapter();
        if (adapter instanceof CityAdapter) {
            return;
        } else if (adapter instanceof City2Adapter) {
            mTvBack.setVisibility(View.GONE);
            mGV.setAdapter(mCityAdapter);
            mTvChooseCity.setText("");
        } else  {
            // Going back from the area level reuses the saved city adapter and restores the
            // province name as the title. The back view stays visible.
            mGV.setAdapter(mCity2Adapter);
            mTvChooseCity.setText(mJsonBean.getName());
        }
    }

    private void showCity() {
        mCityAdapter = new CityAdapter(mActivity, options1Items);
        mGV.setAdapter(mCityAdapter);
    }

    /**
     * The field initializer runs before build, and initJsonData replaces this list with the parsed
     * data.
     */
    private ArrayList<CustomJsonBean> options1Items = new ArrayList<>();
    private void initJsonData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String jsonData = getJsonDataUtil.getJson(mActivity, "city2.json");
        ArrayList<CustomJsonBean> data = parseData(jsonData);

        // The "全国" entry gets an empty city list, so the loop below adds nothing to it, since a
        // size of 0 is not greater than 1.
        if (mShowAll) {
            CustomJsonBean bean = new CustomJsonBean();
            bean.setName("全国");
            bean.setCities(new ArrayList<>());
            data.add(0, bean);
        }
        options1Items = data;

        /**
         * 添加城市数据
         */
        for (int i = 0; i < data.size(); i++) {
            if (mShowAll) {
                List<CustomJsonBean.CitiesBean> cityList = data.get(i).getCities();
                // Only provinces with more than one city get "全省". A province with a single city
                // keeps just that city, and picking it reports the city.
                if (cityList.size() > 1) {
                    CustomJsonBean.CitiesBean cb = new CustomJsonBean.CitiesBean();
                    cb.setName("全省");
                    cb.setAreas(new ArrayList<>());
                    cityList.add(0, cb);
                }
            }

            // The list is re-read after the insert, and the inserted "全省" has an empty area list,
            // so it never gets a "全市" entry.
            List<CustomJsonBean.CitiesBean> cities = data.get(i).getCities();

            for (int c = 0; c < cities.size(); c++) {
                if (mShowAll) {
                    List<CustomJsonBean.CitiesBean.AreasBean> areas = cities.get(c).getAreas();
                    // Only cities with at least two areas get "全市". A city with a single area
                    // shows just that area.
                    if (areas != null && areas.size() > 1) {
                        CustomJsonBean.CitiesBean.AreasBean ab = new CustomJsonBean.CitiesBean.AreasBean();
                        ab.setName("全市");
                        areas.add(0, ab);
                    }
                }
            }
        }
    }

    /**
     * Each array element is converted to a CustomJsonBean separately through Gson. Text that isn't
     * a JSON array yields an empty list, and a failing element ends the loop, keeping the entries
     * parsed before it.
     */
    public ArrayList<CustomJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CustomJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CustomJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CustomJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    public interface OnChooseCityListener {
        /**
         * 选择地点后的回调
         *
         * @param province 省
         * @param city     市
         * @param area     区
         */
        void onChoose(String province, String city, String area);
    }

}
