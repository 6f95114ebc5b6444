/*
 * Lets the user pick a coordinate on an AMap map and hands it back to the caller. A map tap writes
 * the point's longitude and latitude into the two fields and moves a single marker there. Because
 * confirm reads the fields, typed values work the same way as a tap. The activity forwards its
 * onCreate, onResume, onPause, onSaveInstanceState and onDestroy calls to the MapView so the map
 * follows the screen's lifecycle.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.utils.ToastUtils;

/**
 * 选择经纬度: a tap on the map (or the two fields typed in) picks a point; confirming returns it as
 * the double extras "lat" and "lon" with RESULT_OK.
 */
public class GetLonLatActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.et_lon)
    EditText mEtLon;
    @BindView(R.id.et_lat)
    EditText mEtLat;

    private AMap mAMap;
    /**
     * The one marker on the map, or null before the first tap.
     */
    private Marker mMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_lon_lat);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("选择经纬度");
        // Passing the saved state lets the map restore itself after recreation; getMap is called
        // only after this.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                mEtLon.setText(String.valueOf(latLng.longitude));
                mEtLat.setText(String.valueOf(latLng.latitude));
                // Removing the old marker first keeps only the latest tap shown.
                if (mMarker != null)
                    mMarker.remove();
                mMarker = mAMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        double lon;
        double lat;
        // Empty or non-numeric text in either field throws here and is reported as no position
        // chosen.
        try {
            lon = Double.parseDouble(mEtLon.getText().toString().trim());
            lat = Double.parseDouble(mEtLat.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请选择位置");
            return;
        }
        // Each axis is checked against its range: a longitude of 200 or a latitude of -95 is
        // rejected, while 180 and -90 pass.
        if (lon < -180 || lon > 180 || lat < -90 || lat > 90) {
            ToastUtils.showToast("经纬度不正确");
            return;
        }
        Intent data = new Intent();
        data.putExtra("lat", lat);
        data.putExtra("lon", lon);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
