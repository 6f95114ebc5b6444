/*
 * Draws a vehicle's reported positions on an AMap map as a line with start and end markers, for
 * either a platform order (optionally with a sub id) or a TMS order. onCreate hands the saved
 * state to the MapView before taking its map, then requests the points once. The activity's
 * lifecycle callbacks are passed on to the map view. The request picks its endpoint from the type
 * extra and uses SimpleNetObserver with the loading dialog. On success the list goes to showTrack,
 * which parses the points, clears the map, and then either shows a toast or draws the line, the
 * markers and a camera move that fits them.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.LocationListBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.SimpleNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 车辆轨迹：订单上报的定位点连成线，首点（装货）与末点（卸货/当前）标记。
 * type 0 平台订单（可带子订单 subid），type 1 内部（TMS）订单
 */
public class OrderMapActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.map_view)
    MapView mMapView;

    /**
     * Taken from the map view after its onCreate; all drawing goes through it.
     */
    private AMap aMap;

    /**
     * subId may be null, and TMS orders (type 1) never send it.
     */
    public static void start(Context context, int type, String orderId, String subId) {
        Intent intent = new Intent(context, OrderMapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orderId", orderId);
        intent.putExtra("subid", subId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_map);
        ButterKnife.bind(this);
        // The map view must get onCreate, with the saved state, before getMap is called or
        // anything is drawn.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        mTvCenterTitle.setText("车辆轨迹");
        getLocationList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    private void getLocationList() {
        String orderId = getIntent().getStringExtra("orderId");
        OrderApi api = ApiManager.getInstance().createApi(OrderApi.class);
        // Extras are read when the request is made; type 1 calls the TMS endpoint with the order
        // id only, and any other type calls the platform endpoint with order id and sub id.
        Observable<LocationListBean> call = getIntent().getIntExtra("type", 0) == 1
                ? api.getTmsLocationList(orderId)
                : api.getLocationList(orderId, getIntent().getStringExtra("subid"));
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleNetObserver<LocationListBean>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onSuccess(LocationListBean bean) {
                        // The result may be null; showTrack treats that the same as an empty list.
                        showTrack(bean.getResult());
                    }
                });
    }

    /**
     * Points that are empty or not numbers are skipped; positionx is the longitude and positiony
     * the latitude.
     */
    private void showTrack(List<LocationListBean.ResultBean> result) {
        List<LatLng> points = new ArrayList<>();
        // A null list leaves points empty, which leads to the "no track" toast below.
        if (result != null) {
            for (LocationListBean.ResultBean item : result) {
                if (TextUtils.isEmpty(item.getPositionx()) || TextUtils.isEmpty(item.getPositiony())) {
                    continue;
                }
                try {
                    // LatLng takes latitude first, so y comes before x: positionx "116.4" and
                    // positiony "39.9" become LatLng(39.9, 116.4).
                    points.add(new LatLng(Double.parseDouble(item.getPositiony()),
                            Double.parseDouble(item.getPositionx())));
                } catch (NumberFormatException e) {
                    // An unparsable pair drops only that point; the rest are still drawn.
                    e.printStackTrace();
                }
            }
        }
        // The map is cleared before the empty check, so no old overlays remain even when nothing
        // new is drawn.
        aMap.clear();
        if (points.isEmpty()) {
            ToastUtils.showToast("暂无车辆轨迹");
            return;
        }
        aMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .color(Color.parseColor("#308CF4"))
                .width(12f));
        // The first valid point in server order gets the start icon.
        aMap.addMarker(new MarkerOptions()
                .position(points.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        // With a single point only the start marker is drawn, so no end marker sits on the same
        // spot.
        if (points.size() > 1) {
            aMap.addMarker(new MarkerOptions()
                    .position(points.get(points.size() - 1))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // The camera is fitted to every drawn point, with 100 pixels of padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity's resume and pause only through these forwarded calls,
        // each made after super.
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
        // The map's own state is saved into the same bundle that onCreate hands back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed together with the activity so its resources are released.
        mMapView.onDestroy();
    }
}
