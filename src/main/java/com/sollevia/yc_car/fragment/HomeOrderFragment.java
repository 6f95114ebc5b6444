/*
 * Shows an order list with status tabs, pull-to-refresh and load-more paging, and runs each row's
 * actions: cancel, load, arrive, route, receipts, evaluation and more. Loading and arrival on
 * ordinary orders first start or stop reporting through LocationOpenApi, then take one AMap
 * reading whose listener posts the confirmation with coordinates and address. TMS rows skip that
 * SDK step and only take the reading. The row tapped through a child view is kept in mResultBean,
 * which the dialogs and both listeners read later, so a child click must come before them. Every
 * successful server action reloads page 1, and the city codes for the shipping note come from
 * bundled JSON assets.
 */
package com.sollevia.yc_car.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.orhanobut.logger.Logger;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.ChangeAmountActivity;
import com.sollevia.yc_car.activity.ChangeRequestActivity;
import com.sollevia.yc_car.activity.ConfirmExceptionActivity;
import com.sollevia.yc_car.activity.DivideOrderActivity;
import com.sollevia.yc_car.activity.DriveRouteActivity;
import com.sollevia.yc_car.activity.EvaluateDriverActivity;
import com.sollevia.yc_car.activity.MainActivity;
import com.sollevia.yc_car.activity.OderAppealActivity;
import com.sollevia.yc_car.activity.OrderActivity;
import com.sollevia.yc_car.activity.OrderCarsActivity;
import com.sollevia.yc_car.activity.TmsOrderActivity;
import com.sollevia.yc_car.activity.UploadTicketActivity;
import com.sollevia.yc_car.adapter.OrderListAdapter;
import com.sollevia.yc_car.base.CommonFragment;
import com.sollevia.yc_car.bean.net.OrderListBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.ListNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.GetJsonDataUtil;
import com.sollevia.yc_car.utils.OrderUtils;
import com.sollevia.yc_car.utils.SendLocationUtil;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on CommonFragment for compositeDisposable, the loading dialog helpers and the getLayoutId
 * and init hooks that it overrides below.
 */
public class HomeOrderFragment extends CommonFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;

    /**
     * Status filter passed to orderList. It is null for tab 0 and one of the keys chosen in
     * initTab for tabs 1 to 4.
     */
    private String mIsFast;
    /**
     * Created in init so that order requests share this fragment's loading dialog and disposables.
     */
    private OrderUtils mOrderUtils;
    /**
     * vehicleCode and driverName are copied from the clicked row and later fed to the SDK calls
     * and to SendLocationUtil.
     */
    private String vehicleCode;
    private String driverName;
    private ShippingNoteInfo shippingNoteInfoBean;
    private OrderListAdapter mAdapter;
    /**
     * Row last tapped through a child view. It stays null until the first such tap, and the
     * dialogs and location listeners read it afterwards.
     */
    private OrderListBean.ResultBean mResultBean;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    /**
     * Static name-to-code cache that getCityCode fills on its first call. It is shared by every
     * instance and kept for the life of the process.
     */
    private static HashMap<String, String> cityCodes = new HashMap<>();

    //声明定位回调监听器
    public AMapLocationListener mLoadLocationListener = new AMapLocationListener() {
        // Handles the single location result requested after loading is confirmed. The loading
        // dialog is closed first, so it closes whether or not the result is usable.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            dissmissLoadingDialog();
            // A null result does nothing beyond closing the dialog.
            if (amapLocation != null) {
                // Error code 0 means the reading succeeded; anything else takes the failure
                // branch.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    double latitude = amapLocation.getLatitude();//获取纬度
                    // Coordinates reach the server as text through String.valueOf, so 31.5 is sent
                    // as "31.5".
                    double longitude = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    String district = amapLocation.getDistrict();//城区信息
                    String address = amapLocation.getAddress();
                    Logger.e(province + city + district + address);

                    // When AMap returns no street address, the province, city and district names
                    // are joined in its place; for example "A", "B" and "C" become "ABC".
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + district;
                    }
                    // Only affairs "0" posts a load confirmation. For any other value the reading
                    // is dropped and the order stays as it was.
                    if (mResultBean.getAffairs().equals("0")) {
                        // An empty tmsorderid marks an ordinary order, confirmed by subid and
                        // orderid; otherwise only the TMS id is sent.
                        if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                            confirmOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(longitude), String.valueOf(latitude), address);
                        } else {
                            confirmTmsOrder(mResultBean.getTmsorderid(), String.valueOf(longitude), String.valueOf(latitude), address);
                        }
                    }
                } else {
                    //定位失败:
                    Logger.e("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    // On a failed reading nothing is posted, so the user has to start the action
                    // again.
                    ToastUtils.showToast("获取定位信息失败");
                }
            }
        }
    };
    /**
     * Handles the fix taken for arrival, in the same way as mLoadLocationListener, but acts only
     * when affairs is "1". Loading and arrival share one client, so the listener is swapped in
     * just before each startLocation call.
     */
    public AMapLocationListener mArriveLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            dissmissLoadingDialog();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//省信息
                    String city = amapLocation.getCity();//城市信息
                    String district = amapLocation.getDistrict();//城区信息
                    String address = amapLocation.getAddress();
                    Logger.e(province + city + district + address);

                    if (TextUtils.isEmpty(address)) {
                        address = province + city + district;
                    }
                    // Only affairs "1" posts arrival, so a reading taken for a row in another
                    // state changes nothing.
                    if (mResultBean.getAffairs().equals("1")) {
                        if (TextUtils.isEmpty(mResultBean.getTmsorderid())) {
                            arrivedOrder(mResultBean.getSubid(), mResultBean.getOrderid(), String.valueOf(longitude), String.valueOf(latitude), address);
                        } else {
                            arrivedTmsOrder(mResultBean.getTmsorderid(), String.valueOf(longitude), String.valueOf(latitude), address);
                        }
                    }
                } else {
                    //定位失败:
                    Logger.e("location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            }
        }
    };

    /**
     * Takes no arguments, and the fragment reads no Bundle.
     */
    public static HomeOrderFragment newInstance() {
        return new HomeOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_order;
    }

    @Override
    public void init(View v, Bundle savedInstanceState) throws Exception {
        // OrderUtils receives the loading dialog and compositeDisposable, so its requests show
        // this fragment's dialog and are disposed along with it.
        mOrderUtils = new OrderUtils(getLoadingDialog(), compositeDisposable);
        // initRv must run before any getList call, because the list observer is handed mAdapter
        // and mSwipe. An exception from initLocation propagates out of init.
        initRv();
        initTab();
        initLocation();
    }

    private void initLocation() throws Exception {
        //初始化定位
        mLocationClient = new AMapLocationClient(requireContext().getApplicationContext());
        //声明定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位请求超时时间
        mLocationOption.setHttpTimeOut(3000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from an order screen shows the current
        // state and paging starts over.
        getList(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers init failing before the client was created.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    private void initRv() {
        mSwipe.setColorSchemeResources(R.color.colorPrimary);//设置刷新loading颜色
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//刷新的事件
            @Override
            public void onRefresh() {
                // Pull-to-refresh always goes back to page 1 with the current tab filter.
                getList(1);
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new OrderListAdapter(R.layout.item_order_list);
        // Binding to the RecyclerView lets the adapter attach its empty view and load-more trigger
        // to mRv.
        mAdapter.bindToRecyclerView(mRv);
        mAdapter.setEmptyView(R.layout.layout_empty, mRv);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page after cPage. cPage moves only when the observer reports a
                // page, so after page 2 loads the next scroll asks for page 3.
                getList(cPage + 1);
            }
        }, mRv);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.ResultBean bean = mAdapter.getData().get(position);
                // A plain tap opens details by order type: OrderActivity with orderid and subid,
                // or TmsOrderActivity with the TMS id.
                if (TextUtils.isEmpty(bean.getTmsorderid())) {
                    OrderActivity.start(requireContext(), bean.getOrderid(), bean.getSubid());
                } else {
                    TmsOrderActivity.start(requireContext(), bean.getTmsorderid());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row and its vehicle and driver are stored in fields because the confirm
                // dialogs and location callbacks run after this method returns.
                mResultBean = mAdapter.getData().get(position);
                String orderId = mResultBean.getOrderid();
                String tmsOrderId = mResultBean.getTmsorderid();
                vehicleCode = mResultBean.getVehiclecode();
                driverName = mResultBean.getDrivername();
                String driverPhone = mResultBean.getDrivermobile();
                // Kept as a final local so the cancel dialog's callback can read it later.
                boolean isTmsOrder = !TextUtils.isEmpty(tmsOrderId);
                switch (view.getId()) {
                    case R.id.tv_car_route:
                        getCarRoute();
                        break;
                    case R.id.tv_cancel:
                        // The cancel request is sent only after the user accepts the dialog.
                        SelectDialog.show(requireContext(), "温馨提示", "您确定要取消该订单吗？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (isTmsOrder) {
                                    cancelTmsOrder(tmsOrderId);
                                } else {
                                    cancelOder(orderId);
                                }
                            }
                        });
                        break;
                    case R.id.tv_arrive:
                        // Arrival and loading use the same test to choose the TMS path or the SDK
                        // path.
                        if (isTmsOrder) showTmsArriveDialog(); else showArriveDialog();
                        break;
                    case R.id.tv_load_good:
                        if (isTmsOrder) showTmsLoadGoodDialog(); else showLoadGoodDialog();
                        break;
                    case R.id.tv_back_pic:
                        // Upload mode is 1 with the TMS id for TMS rows and 0 with orderid
                        // otherwise.
                        UploadTicketActivity.start(isTmsOrder ? 1 : 0, requireContext(), isTmsOrder ? tmsOrderId : orderId, mResultBean.getReceiptinfo());
                        break;
                    case R.id.tv_change_request:
                        // These three screens and the appeal screen receive orderId even for TMS
                        // rows.
                        ChangeRequestActivity.start(requireContext(), orderId);
                        break;
                    case R.id.tv_change_money:
                        ChangeAmountActivity.start(requireContext(), orderId);
                        break;
                    case R.id.tv_confirm_exception:
                        ConfirmExceptionActivity.start(requireContext(), orderId);
                        break;
                    case R.id.tv_ts:
                        OderAppealActivity.start(getContext(), orderId, driverPhone);
                        break;
                    case R.id.tv_comment:
                        String eatetoholder = mResultBean.getEatetoholder();
                        // eatetoholder "0" opens evaluation in mode 1 and "1" in mode 2; any other
                        // value opens nothing.
                        if (eatetoholder.equals("0")) {
                            EvaluateDriverActivity.start(1, requireContext(), orderId, mResultBean.getUserid());
                        } else if (eatetoholder.equals("1")) {
                            EvaluateDriverActivity.start(2, requireContext(), orderId, mResultBean.getUserid());
                        }
                        break;
                    case R.id.tv_divide:
                        // chsnumber is parsed as an integer. For example "2" opens the existing
                        // cars list and "0" opens the divide screen.
                        if (Integer.valueOf(mResultBean.getChsnumber()) > 0) {
                            OrderCarsActivity.start(requireContext(), orderId);
                        } else {
                            DivideOrderActivity.start(requireContext(), orderId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getCarRoute() {
        try {
            // y keys are latitude and x keys longitude. A malformed shipperinfo, or one without a
            // coordinate, is only logged, and no route opens.
            JSONObject jsonObject = new JSONObject(mResultBean.getShipperinfo());
            double slat = Double.parseDouble(jsonObject.optString("spositiony"));
            double slong = Double.parseDouble(jsonObject.optString("spositionx"));
            double elat = Double.parseDouble(jsonObject.optString("epositiony"));
            double elong = Double.parseDouble(jsonObject.optString("epositionx"));
            // The s-prefixed pair is the start point and the e-prefixed pair the end point, passed
            // as latitude then longitude.
            DriveRouteActivity.start(requireContext(), slat, slong, elat, elong);
        } catch (JSONException | NumberFormatException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * Runs after the user confirms arrival. With the SDK authorised it builds a shipping note from
     * shipperinfo, calls LocationOpenApi.stop, stops this order's periodic sender and then takes a
     * reading for mArriveLocationListener. Without authorisation it offers a retry that
     * re-initialises the SDK.
     */
    private void showArriveDialog() {
        SelectDialog.show(requireContext(), "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog is closed by each branch below, or by the location listener
                // once a reading arrives.
                getLoadingDialog().show();
                if (MainActivity.isAuth) {
                    try {
                        // orderkey serves both as the shipping note number and as the key into
                        // Constant.orderMap.
                        String shippingNoteNumber = mResultBean.getOrderkey();//运单号
                        JSONObject json = new JSONObject(mResultBean.getShipperinfo());
                        String startArea = json.optString("scounty");
                        String startCity = json.optString("scity");
                        String startProvince = json.optString("sprovince");
                        // Province, city and county names are turned into administrative codes.
                        // Missing names give a coarser or empty code rather than an exception.
                        String startCityCode = getCityCode2(requireContext(), startProvince, startCity, startArea);
                        String endArea = json.optString("ecounty");
                        String endCity = json.optString("ecity");
                        String endProvince = json.optString("eprovince");
                        String endCityCode = getCityCode2(requireContext(), endProvince, endCity, endArea);
                        ShippingNoteInfo shippingNote = new ShippingNoteInfo();
                        shippingNote.setShippingNoteNumber(shippingNoteNumber);// 运单号
                        shippingNote.setSerialNumber("0000"); // 运单流水号
                        shippingNote.setStartCountrySubdivisionCode(startCityCode);// 起始地行政编号
                        shippingNote.setEndCountrySubdivisionCode(endCityCode);// 目的地行政编号
                        // optString returns "" for a missing key, so Double.parseDouble throws
                        // here; the catch below turns that into a parse-error toast.
                        shippingNote.setStartLongitude(Double.parseDouble(json.optString("spositionx")));   //起点经度
                        shippingNote.setStartLatitude(Double.parseDouble(json.optString("spositiony")));        //起点纬度
                        shippingNote.setEndLongitude(Double.parseDouble(json.optString("epositionx")));    //止点经度
                        shippingNote.setEndLatitude(Double.parseDouble(json.optString("epositiony")));        //止点纬度
                        shippingNote.setStartLocationText(json.optString("startcity"));  //起点位置文本描述
                        shippingNote.setEndLocationText(json.optString("endcity"));       //终点位置文本描述
                        shippingNote.setVehicleNumber(vehicleCode);
                        shippingNote.setDriverName(driverName);
                        // Stop is asynchronous, and the arrival reading is taken only in
                        // onSuccess, after the SDK accepts the stop.
                        LocationOpenApi.stop(requireContext(), vehicleCode, driverName, "stop", new ShippingNoteInfo[]{shippingNote}, new OnResultListener() {
                            @Override
                            public void onFailure(String arg0, String arg1) {
                                dissmissLoadingDialog();
                                // Failure code 888888 opens a retry dialog that calls authSdk; any
                                // other code shows the SDK's message as a toast.
                                if ("888888".equals(arg0)) {
                                    MessageDialog.show(requireContext(), "温馨提示", "认证失效，请重新认证", "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mOrderUtils.authSdk(requireContext());
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast(arg1);
                                }
                            }

                            @Override
                            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                                // Stops the sender that loading registered under this key. If no
                                // key is found a toast is shown, but arrival still goes ahead with
                                // the reading.
                                if (Constant.orderMap.containsKey(shippingNoteNumber)) {
                                    SendLocationUtil sendLocationUtil = Constant.orderMap.get(shippingNoteNumber);
                                    if (sendLocationUtil != null) {
                                        sendLocationUtil.stopSend();
                                    }
                                } else {
                                    ToastUtils.showToast("取消发送定位失败");
                                }
                                //设置定位回调监听
                                mLocationClient.setLocationListener(mArriveLocationListener);
                                //启动定位
                                mLocationClient.startLocation();
                            }
                        });
                    } catch (Exception e) {
                        dissmissLoadingDialog();
                        ToastUtils.showToast(R.string.parse_error);
                        e.printStackTrace();
                    }
                } else {
                    dissmissLoadingDialog();
                    MessageDialog.show(requireContext(), "温馨提示", "定位初始化失败,请检查网络和定位是否开启", "重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.initSdk(requireContext());
                        }
                    });
                }
            }
        });

    }

    /**
     * Loading counterpart of showArriveDialog. It calls LocationOpenApi.start, registers a new
     * periodic sender for the order key and then takes a reading for mLoadLocationListener.
     */
    private void showLoadGoodDialog() {
        // The prompt embeds petrolamount as given; for example "500" ends the text with "500元油卡".
        String tips = "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的" + mResultBean.getPetrolamount() + "元油卡";
        SelectDialog.show(requireContext(), "温馨提示", tips, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();
                if (MainActivity.isAuth) {
                    try {
                        String shippingNoteNumber = mResultBean.getOrderkey();//运单号
                        JSONObject json = new JSONObject(mResultBean.getShipperinfo());
                        String startArea = json.optString("scounty");
                        String startCity = json.optString("scity");
                        String startProvince = json.optString("sprovince");
                        String startCityCode = getCityCode2(requireContext(), startProvince, startCity, startArea);
                        String endArea = json.optString("ecounty");
                        String endCity = json.optString("ecity");
                        String endProvince = json.optString("eprovince");
                        String endCityCode = getCityCode2(requireContext(), endProvince, endCity, endArea);
                        ShippingNoteInfo shippingNote = new ShippingNoteInfo();
                        shippingNote.setShippingNoteNumber(shippingNoteNumber);// 运单号
                        shippingNote.setSerialNumber("0000"); // 运单流水号
                        shippingNote.setStartCountrySubdivisionCode(startCityCode);// 起始地行政编号
                        shippingNote.setEndCountrySubdivisionCode(endCityCode);// 目的地行政编号
                        shippingNote.setStartLongitude(Double.parseDouble(json.optString("spositionx")));   //起点经度
                        shippingNote.setStartLatitude(Double.parseDouble(json.optString("spositiony")));        //起点纬度
                        shippingNote.setEndLongitude(Double.parseDouble(json.optString("epositionx")));    //止点经度
                        shippingNote.setEndLatitude(Double.parseDouble(json.optString("epositiony")));        //止点纬度
                        shippingNote.setStartLocationText(json.optString("startcity"));  //起点位置文本描述
                        shippingNote.setEndLocationText(json.optString("endcity"));       //终点位置文本描述
                        shippingNote.setVehicleNumber(vehicleCode);
                        shippingNote.setDriverName(driverName);
                        // Reporting starts only if the SDK accepts this note; the failure branch
                        // mirrors the one used for arrival.
                        LocationOpenApi.start(requireContext(), vehicleCode, driverName, "start", new ShippingNoteInfo[]{shippingNote}, new OnResultListener() {
                            @Override
                            public void onFailure(String arg0, String arg1) {
                                dissmissLoadingDialog();
                                if ("888888".equals(arg0)) {
                                    MessageDialog.show(requireContext(), "温馨提示", "认证失效，请重新认证", "重试", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mOrderUtils.authSdk(requireContext());
                                        }
                                    });
                                } else {
                                    ToastUtils.showToast(arg1);
                                }
                            }

                            @Override
                            public void onSuccess(List<ShippingNoteInfo> shippingNoteInfos) {
                                // The interval defaults to 3000. A returned note with the same
                                // number replaces it, and if several match the last one wins.
                                long intervalOfTime = 3000;
                                for (ShippingNoteInfo item : shippingNoteInfos) {
                                    if (shippingNoteNumber.equals(item.getShippingNoteNumber())) {
                                        intervalOfTime = item.getInterval();
                                    }
                                }
                                // The sender is stored under the order key so arrival can find and
                                // stop it, and the key is also added to Constant.orderSet.
                                SendLocationUtil sendLocationUtil = new SendLocationUtil(vehicleCode, driverName, shippingNote, intervalOfTime);
                                sendLocationUtil.startSend();
                                Constant.orderMap.put(shippingNoteNumber, sendLocationUtil);
                                Constant.orderSet.add(shippingNoteNumber);
                                //设置定位回调监听
                                mLocationClient.setLocationListener(mLoadLocationListener);
                                //启动定位
                                mLocationClient.startLocation();
                            }
                        });
                    } catch (Exception e) {
                        dissmissLoadingDialog();
                        ToastUtils.showToast(R.string.parse_error);
                        e.printStackTrace();
                    }
                } else {
                    dissmissLoadingDialog();
                    MessageDialog.show(requireContext(), "温馨提示", "定位初始化失败,请检查网络和定位是否开启", "重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.initSdk(requireContext());
                        }
                    });
                }
            }
        });

    }

    /**
     * TMS rows skip SDK reporting and go straight to a single fix, which mLoadLocationListener
     * turns into a load confirmation.
     */
    private void showTmsLoadGoodDialog() {
        String tips = "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的" + mResultBean.getPetrolamount() + "元油卡";
        SelectDialog.show(requireContext(), "温馨提示", tips, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // TMS loading checks no SDK authorisation and starts no reporting; it only takes a
                // reading.
                getLoadingDialog().show();
                //设置定位回调监听
                mLocationClient.setLocationListener(mLoadLocationListener);
                //启动定位
                mLocationClient.startLocation();
            }
        });

    }

    /**
     * TMS counterpart of arrival. It skips SDK stop and only takes a fix for
     * mArriveLocationListener.
     */
    private void showTmsArriveDialog() {
        SelectDialog.show(requireContext(), "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same single-reading path as TMS loading, routed to the arrival listener.
                getLoadingDialog().show();
                //设置定位回调监听
                mLocationClient.setLocationListener(mArriveLocationListener);
                //启动定位
                mLocationClient.startLocation();
            }
        });
    }

    private void initTab() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 4 map to filter keys, and any other position leaves mIsFast
                // unchanged. Every selection reloads page 1.
                switch (tab.getPosition()) {
                    case 0:
                        mIsFast = null;
                        break;
                    case 1:
                        mIsFast = "waiting";
                        break;
                    case 2:
                        mIsFast = "transprt";
                        break;
                    case 3:
                        mIsFast = "payment";
                        break;
                    case 4:
                        mIsFast = "finish";
                        break;
                }
                getList(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * cPage is the page the observer last reported, and pageSize is how many rows each request
     * asks for.
     */
    private int cPage = 1;
    private int pageSize = 20;

    private void getList(int page) {
        // Fetches one page for the current filter, delays the result by 500 ms, runs the request
        // on the IO scheduler and delivers it on the main thread to ListNetObserver, which
        // receives the swipe layout, disposables, page and adapter.
        ApiManager.getInstance().createApi(OrderApi.class)
                .orderList(mIsFast, page, pageSize)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListNetObserver<OrderListBean>(mSwipe, compositeDisposable, page, mAdapter) {
                    @Override
                    public void updatePage(int page) {
                        // The superclass handles the page first, then cPage is synced so load-more
                        // knows which page comes next.
                        super.updatePage(page);
                        cPage = page;
                    }
                });
    }

    private void cancelOder(String orderId) {
        // Each wrapper hands the request to OrderUtils and reloads page 1 on success; failure
        // handling stays inside OrderUtils.
        mOrderUtils.cancelOder(orderId, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getList(1);
            }
        });
    }

    private void cancelTmsOrder(String tmsOrderId) {
        mOrderUtils.cancelTmsOrder(tmsOrderId, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getList(1);
            }
        });
    }

    private void confirmOrder(String subId, String orderId, String longitude, String latitude, String address) {
        // Called from mLoadLocationListener with coordinates already turned into strings and an
        // address that may be the joined region names.
        mOrderUtils.confirmOrder(subId, orderId, longitude, latitude, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getList(1);
            }
        });
    }

    private void confirmTmsOrder(String tmsOrderId, String longitude, String latitude, String address) {
        mOrderUtils.confirmTmsOrder(tmsOrderId, longitude, latitude, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getList(1);
            }
        });
    }

    private void arrivedOrder(String subId, String orderId, String longitude, String latitude, String address) {
        // Called from mArriveLocationListener for ordinary orders, with the same subid and orderid
        // pair that confirmOrder uses.
        mOrderUtils.arrivedOrder(subId, orderId, longitude, latitude, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getList(1);
            }
        });
    }

    private void arrivedTmsOrder(String tmsOrderId, String longitude, String latitude, String address) {
        mOrderUtils.arrivedTmsOrder(tmsOrderId, longitude, latitude, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject object) {
                getList(1);
            }
        });
    }

    /**
     * On its first call, reads city.json, whose top-level keys are province codes, each mapping
     * city codes to names. It inverts this into cityCodes, so {"P1":{"C1":"X"}} gives X to C1.
     * Unknown names return null, a JSON error returns "", and a name that appears twice keeps the
     * code read last.
     */
    public static String getCityCode(Context context, String cityName) {
        try {
            // The cache is filled only while it is empty, so later calls skip reading the asset.
            if (cityCodes.size() == 0) {
                String assetsJsonStr = new GetJsonDataUtil().getJson(context, "city.json");
                JSONObject jsonObject = new JSONObject(assetsJsonStr);
                Iterator<String> provinceCodes = jsonObject.keys();
                while (provinceCodes.hasNext()) {
                    JSONObject provinceObj = jsonObject.getJSONObject(provinceCodes.next());
                    Iterator<String> cityCodesArr = provinceObj.keys();
                    while (cityCodesArr.hasNext()) {
                        String cityCode = cityCodesArr.next();
                        String name = provinceObj.getString(cityCode);
                        cityCodes.put(name, cityCode);
                    }
                }
            }
            return cityCodes.get(cityName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads city3.json on every call, with no cache, and returns the most specific code it finds.
     * A name maps to a code, and the same code keys an object one level down. For example, if
     * province P maps to 11, object 11 maps city C to 1101, and object 1101 maps area A to 110101,
     * the result is 110101. JSON errors return "".
     */
    public static String getCityCode2(Context context, String provinceName, String cityName, String areaName) {
        try {
            String assetsJsonStr = new GetJsonDataUtil().getJson(context, "city3.json");
            JSONObject jsonObject = new JSONObject(assetsJsonStr);
            String provinceCode = jsonObject.optString(provinceName);
            JSONObject provinceObj = jsonObject.optJSONObject(provinceCode);
            // If the province has no nested object, the province code itself is returned, or ""
            // when the province name is not found.
            String cityCode = provinceCode;
            if (provinceObj != null) {
                // An unknown city name makes cityCode "", and "" is then returned because no
                // object sits under that key.
                cityCode = provinceObj.optString(cityName);
                JSONObject cityObj = provinceObj.optJSONObject(cityCode);
                if (cityObj != null) {
                    String areaCode = cityObj.optString(areaName);
                    // An area name that is not found leaves the city code as the result, so P, C
                    // and an unknown area give 1101.
                    cityCode = areaCode.isEmpty() ? cityCode : areaCode;
                }
            }
            return cityCode;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
