/*
 * Shows the driving route between two points on an AMap map. onCreate reads the coordinates from
 * start's extras, falling back to defaults, then gets the map, creates RouteSearch with this
 * activity as listener, and adds start and end markers. Every onResume sends an asynchronous drive
 * query; onDriveRouteSearched clears the map and draws the first path returned, coloured by
 * traffic and zoomed to fit. The MapView gets onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy from the matching activity callbacks.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.utils.NetWorkUtil;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.utils.route.AMapUtil;
import com.sollevia.yc_car.utils.route.DrivingRouteOverlay;

/**
 * 描述：车辆路线
 */
public class DriveRouteActivity extends BaseActivity implements  RouteSearch.OnRouteSearchListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.route_map)
    MapView mapView;

    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Holds the latest successful drive result; set only in onDriveRouteSearched.
     */
    private DriveRouteResult mDriveRouteResult;  //驾车

    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private Context mContext;
    /**
     * The only route type searchRouteResult acts on.
     */
    private final int ROUTE_TYPE_DRIVE = 2;

    /**
     * The longitude arguments are stored under "startLon" and "endLon", the keys initLatLon reads.
     */
    public static void start(Context context, double startLat, double startLot, double endLat, double endLot) {
        Intent intent = new Intent(context, DriveRouteActivity.class);
        intent.putExtra("startLat", startLat);
        intent.putExtra("startLon", startLot);
        intent.putExtra("endLat", endLat);
        intent.putExtra("endLon", endLot);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_route);
        ButterKnife.bind(this);
        // Application context kept for the route overlay built in onDriveRouteSearched.
        mContext = getApplicationContext();

        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mTvCenterTitle.setText("车辆路线");

        // Points must exist before the markers use them, and init must run before
        // setfromandtoMarker because that method draws on aMap.
        initLatLon();
        //初始化路径规划对象
        init();
        //设置marker
        setfromandtoMarker();

    }


    private void initLatLon() {
        //默认北京
        mStartPoint = new LatLonPoint(getIntent().getDoubleExtra("startLat", 39.942295),
                getIntent().getDoubleExtra("startLon", 116.335891));
        // Each coordinate falls back to its own default, so a launch without extras still has both
        // points.
        mEndPoint = new LatLonPoint(getIntent().getDoubleExtra("endLat", 39.995576),
                getIntent().getDoubleExtra("endLon", 116.481288));

    }


    /**
     * 设置路径方案的起点和终点
     */
    private void setfromandtoMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map is fetched once; a later call keeps the existing instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        registerListener();
        try {
            // This activity receives all four route callbacks; only the drive one does any work.
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();

                break;
        }
    }


    /**
     * 注册监听函数。
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 驾车路径规划按钮事件
     */

    public void onDriveClick() {
        // Called from every onResume, so each return to the screen sends a new query and redraws
        // the route.
        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DRIVING_SINGLE_DEFAULT);
        mapView.setVisibility(View.VISIBLE);
    }

    /**
     * 路径规划
     *
     * @param routeType 路径规划的类型
     * @param mode      算路的模式
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null) {
            ToastUtils.showToast("起点未设置");
            return;
        }
        if (mEndPoint == null) {
            ToastUtils.showToast("终点未设置");
        }
        // The dialog shown here is dismissed first thing in onDriveRouteSearched, whatever the
        // outcome.
        getLoadingDialog().show();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划

            // Passes no waypoints, no avoided areas and an empty avoided-road string, so the route
            // depends only on the two points and the mode.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }


    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        dissmissLoadingDialog();
        // Clearing also removes the start and end markers from setfromandtoMarker, so after a
        // result the map shows only what the overlay draws.
        aMap.clear();// 清理地图上的所有覆盖物
        // Any code other than 1000 is shown as its raw number and nothing is drawn.
        if (errorCode != 1000) {
            ToastUtils.showToast(String.valueOf(errorCode));
            return;
        }
        // A null result, a null path list or an empty one shows the no_result toast and leaves the
        // map empty.
        if (result == null || result.getPaths() == null) {
            ToastUtils.showToast(R.string.no_result);
            return;
        }
        if (result.getPaths().size() <= 0) {
            ToastUtils.showToast(R.string.no_result);
            return;
        }
        this.mDriveRouteResult = result;
        // Only the first returned path is drawn; any others are ignored.
        final DrivePath drivePath = mDriveRouteResult.getPaths()
                .get(0);
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                mContext, aMap, drivePath,
                this.mDriveRouteResult.getStartPos(),
                this.mDriveRouteResult.getTargetPos(), null);
        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
        drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
        // The overlay's old drawings are removed before adding, then the camera is fitted to the
        // route.
        drivingRouteOverlay.removeFromMap();
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();  //居中显示
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // Without a network the user gets a warning only; the query below still runs.
        if (!NetWorkUtil.checkNetworkAvailable(this)) {
            ToastUtils.showToast("网络异常，请检查网络后重试");
        }
        onDriveClick();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * The bus, ride and walk callbacks are required by RouteSearch.OnRouteSearchListener; no such
     * queries are sent, so they stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves marker clicks to the map's default handling.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }
}
