package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sollevia.fastlib.widget.SimpleTextWatcher;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.City2Adapter;
import com.sollevia.yc_car.adapter.City3Adapter;
import com.sollevia.yc_car.adapter.CityAdapter;
import com.sollevia.yc_car.adapter.SimpleCityAdapter;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.CityBean;
import com.sollevia.yc_car.bean.CustomJsonBean;
import com.sollevia.yc_car.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市: province, then city, then district, from the assets city2.json, in one grid whose
 * adapter type tells the step (as in ChooseCityPop); typing in the search box lists the cities
 * whose name holds the text, and a tap on one goes straight to its districts. The result carries
 * province, city and district and their codes from city3.json (provinceCode, cityCode,
 * districtCode). With "onlyCity" true the choice ends at the city, with an empty district.
 */
public class ChooseCityActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_choose_city)
    TextView mTvChooseCity;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.gv)
    GridView mGV;
    @BindView(R.id.lv)
    ListView mLv;

    private boolean mOnlyCity;
    private ArrayList<CustomJsonBean> mProvinces;
    /**
     * city3.json: a province name gives its code, and that code the object of its cities' names
     * and codes, one level further for the districts.
     */
    private JSONObject mCodes;

    private CityAdapter mCityAdapter;
    private City2Adapter mCity2Adapter;
    private City3Adapter mCity3Adapter;
    private CustomJsonBean mJsonBean;
    private CustomJsonBean.CitiesBean mCityBean;

    /**
     * The search list and, at the same positions, the province and city of each row.
     */
    private SimpleCityAdapter mSearchAdapter;
    private List<CustomJsonBean> mSearchProvinces = new ArrayList<>();
    private List<CustomJsonBean.CitiesBean> mSearchCities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("选择城市");
        mOnlyCity = getIntent().getBooleanExtra("onlyCity", false);

        GetJsonDataUtil jsonDataUtil = new GetJsonDataUtil();
        mProvinces = parseData(jsonDataUtil.getJson(this, "city2.json"));
        try {
            mCodes = new JSONObject(jsonDataUtil.getJson(this, "city3.json"));
        } catch (JSONException e) {
            e.printStackTrace();
            mCodes = new JSONObject();
        }

        mCityAdapter = new CityAdapter(this, mProvinces);
        mGV.setAdapter(mCityAdapter);
        mTvBack.setVisibility(View.GONE);
        mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ListAdapter adapter = mGV.getAdapter();
                if (adapter instanceof CityAdapter) {
                    mJsonBean = mProvinces.get(position);
                    mCity2Adapter = new City2Adapter(ChooseCityActivity.this, mJsonBean.getCities());
                    mGV.setAdapter(mCity2Adapter);
                    mTvChooseCity.setText(mJsonBean.getName());
                    mTvBack.setVisibility(View.VISIBLE);
                } else if (adapter instanceof City2Adapter) {
                    chooseCity(mJsonBean, mJsonBean.getCities().get(position));
                } else {
                    finishWith(mCityBean.getAreas().get(position).getName());
                }
            }
        });

        mSearchAdapter = new SimpleCityAdapter(new ArrayList<CityBean>(), this);
        mLv.setAdapter(mSearchAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CustomJsonBean province = mSearchProvinces.get(position);
                CustomJsonBean.CitiesBean city = mSearchCities.get(position);
                // Clearing the box hides the search list and shows the grid again.
                mEtSearch.setText("");
                chooseCity(province, city);
            }
        });
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_back:
                // Up one step: districts to cities, cities to provinces.
                ListAdapter adapter = mGV.getAdapter();
                if (adapter instanceof City2Adapter) {
                    mTvBack.setVisibility(View.GONE);
                    mGV.setAdapter(mCityAdapter);
                    mTvChooseCity.setText("");
                } else if (adapter instanceof City3Adapter) {
                    mGV.setAdapter(mCity2Adapter);
                    mTvChooseCity.setText(mJsonBean.getName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the city's districts, or ends the choice when only a city is asked for or the city has
     * no districts.
     */
    private void chooseCity(CustomJsonBean province, CustomJsonBean.CitiesBean city) {
        mJsonBean = province;
        mCityBean = city;
        List<CustomJsonBean.CitiesBean.AreasBean> areas = city.getAreas();
        if (mOnlyCity || areas == null || areas.isEmpty()) {
            finishWith("");
            return;
        }
        // Kept so that 返回上级 from the districts shows this province's cities.
        mCity2Adapter = new City2Adapter(this, province.getCities());
        mCity3Adapter = new City3Adapter(this, areas);
        mGV.setAdapter(mCity3Adapter);
        mTvChooseCity.setText(String.format("%s%s", province.getName(), city.getName()));
        mTvBack.setVisibility(View.VISIBLE);
    }

    /**
     * Cities whose name holds key, each shown by its name; an empty key hides the list.
     */
    private void search(String key) {
        mSearchProvinces.clear();
        mSearchCities.clear();
        List<CityBean> citys = new ArrayList<>();
        if (!TextUtils.isEmpty(key)) {
            Gson gson = new Gson();
            for (CustomJsonBean province : mProvinces) {
                if (province.getCities() == null) continue;
                for (CustomJsonBean.CitiesBean city : province.getCities()) {
                    if (city.getName() != null && city.getName().contains(key)) {
                        mSearchProvinces.add(province);
                        mSearchCities.add(city);
                        citys.add(gson.fromJson(new JSONObject(
                                Collections.singletonMap("name", city.getName())).toString(), CityBean.class));
                    }
                }
            }
        }
        mSearchAdapter.setCitys(citys);
        mSearchAdapter.notifyDataSetChanged();
        mLv.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
        mGV.setVisibility(TextUtils.isEmpty(key) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns mJsonBean's province and mCityBean's city with district, and the codes city3.json
     * gives them ("" for a name it does not hold).
     */
    private void finishWith(String district) {
        String province = mJsonBean.getName();
        String city = mCityBean.getName();
        String provinceCode = mCodes.optString(province);
        JSONObject provinceObj = mCodes.optJSONObject(provinceCode);
        String cityCode = provinceObj == null ? "" : provinceObj.optString(city);
        JSONObject cityObj = provinceObj == null ? null : provinceObj.optJSONObject(cityCode);
        String districtCode = cityObj == null || TextUtils.isEmpty(district) ? "" : cityObj.optString(district);

        Intent data = new Intent();
        data.putExtra("province", province);
        data.putExtra("city", city);
        data.putExtra("district", district);
        data.putExtra("provinceCode", provinceCode);
        data.putExtra("cityCode", cityCode);
        data.putExtra("districtCode", districtCode);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * city2.json is an array of provinces; a malformed file gives the provinces read before the
     * fault.
     */
    private ArrayList<CustomJsonBean> parseData(String result) {
        ArrayList<CustomJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                detail.add(gson.fromJson(data.optJSONObject(i).toString(), CustomJsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
