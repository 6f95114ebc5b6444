/*
 * Shows one internal order's details to a driver and offers the actions that fit its current
 * state. The order id comes from the Intent extra that start puts in. onResume and pull-to-refresh
 * call getOrderInfo, which stores the detail JSON in mField and rebuilds the fields and action
 * buttons from its "affairs" value. Loading and arriving each ask for confirmation, then take a
 * single AMap location fix, and its listener sends the coordinates and address through OrderUtils.
 * Cancelling also goes through OrderUtils and closes the screen when it succeeds.
 */
package com.sollevia.yc_car.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.orhanobut.logger.Logger;
import com.sollevia.fastlib.utils.ClipboardUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.net.LogListBean;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.OrderUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部订单
 */
public class TmsOrderActivity extends BaseActivity {


    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_arrow)
    ImageView mArrow;
    @BindView(R.id.tv_show_details)
    LinearLayout mShow;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_arrive)
    TextView mTvArrive;
    @BindView(R.id.tv_back_pic)
    TextView mTvBackPic;
    @BindView(R.id.tv_car_route)
    TextView mTvCarRoute;
    @BindView(R.id.tv_load_good)
    TextView mTvLoadGood;
    @BindView(R.id.tv_big_upload)
    TextView mTvBigUpload;
    @BindView(R.id.layout_btns)
    LinearLayout mLayoutBtns;
    @BindView(R.id.tv_state)
    TextView mState;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_copy_id)
    TextView mTvCopyId;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_car_money)
    TextView mTvCarMoney;
    @BindView(R.id.tv_ts)
    TextView mTvTs;
    @BindView(R.id.layout_log)
    LinearLayout mLayoutLog;
    @BindView(R.id.tv_log1)
    TextView mTvLog1;
    @BindView(R.id.tv_log2)
    TextView mTvLog2;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_city1)
    TextView mCity1;
    @BindView(R.id.tv_city2)
    TextView mCity2;
    @BindView(R.id.tv_area1)
    TextView mArea1;
    @BindView(R.id.tv_area2)
    TextView mArea2;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;

    /**
     * Order key read from the launching Intent; every request and every child screen started from
     * here is keyed on it.
     */
    private String mOrderId;
    private String driverName;
    private String vehicleCode;
    @BindView(R.id.tv_now_amount)
    TextView mTvNowAmount;

    /**
     * Puts the order id under the "orderId" extra, which onCreate reads back with the same key.
     */
    public static void start(Context context,String orderId) {
        Intent intent = new Intent(context, TmsOrderActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }

    /**
     * Detail object taken from the "field" member of a successful detail response; it is assigned
     * only in getOrderInfo's onNext, so the click handlers and location listeners that read it
     * rely on a detail response having arrived.
     */
    private JSONObject mField;
    private String mControllmobile;
    /**
     * Tracks whether the detail panel is expanded; the tv_show click flips it and picks the fade
     * and rotation direction from the new value.
     */
    private Boolean isShow = false;
    private OrderUtils mOrderUtils;
    private ShippingNoteInfo shippingNoteInfoBean;
    /**
     * Vehicle owner's mobile, parsed from the nested "vehicleinfo" JSON in setOrderInfo and handed
     * to the appeal screen.
     */
    private String carPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tms_order1);
        ButterKnife.bind(this);

        mTvCenterTitle.setText("内部订单");
        // Must be read before getLastData and getOrderInfo run, because both send it as the order
        // key.
        mOrderId = getIntent().getStringExtra("orderId");
        getLastData();
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads both the order detail with its newest log line and the longer log list,
        // so the page matches the server again.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderInfo();
                getLastData();
            }
        });
        // A failure to build the location client is only logged, so the rest of the screen still
        // loads.
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OrderUtils gets this screen's loading dialog and disposable container, so its requests
        // share them with the rest of the activity.
        mOrderUtils = new OrderUtils(getLoadingDialog(), compositeDisposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the first open fetches the log list twice; each result
        // only overwrites the first log line.
        getLastData();
        getOrderInfo();
    }

    /**
     * One client serves both the loading and the arrival actions; each confirmation dialog swaps
     * in its own listener just before starting a fix.
     */
    public AMapLocationClient mLocationClient = null;


    /**
     * Listener for the loading action; it ends the loading dialog that showLoadGoodDialog opened,
     * for a good fix and a failed one alike.
     */
    public AMapLocationListener mLoadLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            dissmissLoadingDialog();
            if (amapLocation != null) {
                // AMap reports a good fix with error code 0; any other code only logs and shows a
                // toast, and no request is sent.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//获取省份
                    String district = amapLocation.getDistrict();//地区
                    String city = amapLocation.getCity();//获取城市
                    String address = amapLocation.getAddress();//地址
                    Logger.e(province + city + district + address);
                    // When AMap gives no street address, the province, city and district are
                    // joined instead; for example "A省" + "B市" + "C区" gives "A省B市C区".
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + district;
                    }
                    // The confirm request goes out only while the loaded order is still waiting to
                    // be loaded, state "0"; in any other state the fix is dropped without a
                    // message.
                    if (mField.optString("affairs").equals("0")) {
                        confirmOrder(mOrderId, String.valueOf(longitude), String.valueOf(latitude), address);
                    }
                } else {
                    //定位失败
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }

            }
        }
    };

    /**
     * Listener for the arrival action, built the same way as the loading one but tied to the
     * transport state.
     */
    public AMapLocationListener mArriveLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            dissmissLoadingDialog();
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息

                    double latitude = amapLocation.getLatitude();//获取纬度
                    double longitude = amapLocation.getLongitude();//获取经度
                    String province = amapLocation.getProvince();//获取省份
                    String district = amapLocation.getDistrict();//地区
                    String city = amapLocation.getCity();//获取城市
                    String address = amapLocation.getAddress();//地址
                    Logger.e(province + city + district + address);
                    if (TextUtils.isEmpty(address)) {
                        address = province + city + district;
                    }
                    // Arrival is reported only while the loaded order is in transport, state "1".
                    if (mField.optString("affairs").equals("1")) {
                        arrivedOrder(mOrderId, String.valueOf(longitude), String.valueOf(latitude), address);
                    }
                } else {
                    //定位失败
                    Logger.e("location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }

            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client may be null if initLocation threw, so it is checked before being released.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * Sets up one high-accuracy fix with a 3000 ms network timeout; startLocation is called again
     * for each action, and no listener is attached here.
     */
    private void initLocation() throws Exception {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A one-time fix means each startLocation triggers a single callback, so each confirmation
        // sends at most one request.
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setHttpTimeOut(3 * 1000);
        mLocationClient.setLocationOption(aMapLocationClientOption);
    }


    /**
     * One handler for every clickable view listed in the annotation; the ids are told apart in the
     * switch below.
     */
    @OnClick({R.id.iv_back, R.id.tv_show, R.id.tv_ts, R.id.tv_cancel, R.id.tv_car_route, R.id.layout_log, R.id.tv_back_pic, R.id.tv_load_good, R.id.tv_copy_id, R.id.tv_arrive, R.id.tv_big_upload})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_show:
                // The new value picks the direction: expanding fades the panel in and turns the
                // arrow to -90 degrees, while collapsing runs the reverse animations and hides the
                // panel.
                isShow = !isShow;
                if (isShow) {
                    mShow.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(mShow, "alpha", 0f, 1f).
                            setDuration(1000).start();
                    ObjectAnimator.ofFloat(mArrow, "rotation", -90f).
                            setDuration(1000).start();
                } else {
                    ObjectAnimator.ofFloat(mShow, "alpha", 1f, 0f).
                            setDuration(1000).start();
                    ObjectAnimator.ofFloat(mArrow, "rotation", 0f).
                            setDuration(1000).start();
                    mShow.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_load_good:
                showLoadGoodDialog();

                break;
            case R.id.tv_arrive:
                showArriveDialog();
                break;
            case R.id.tv_big_upload:
                // Passes the raw "bulkgoodsinfo" string so the bulk-goods screen can show what was
                // uploaded before.
                BigCertActivity.start(this, mOrderId, mField.optString("bulkgoodsinfo"));
                break;
            case R.id.tv_car_route:
                // The map screen gets type 1 and no extra data, the same type that the log screen
                // below receives.
                OrderMapActivity.start(this, 1, mOrderId, null);
                break;
            case R.id.layout_log:
                OrderLogActivity.start(1, this, mOrderId);
                break;
            case R.id.tv_cancel:
                // The order is cancelled only after the user confirms in the dialog.
                SelectDialog.show(TmsOrderActivity.this, "温馨提示", "您确定要取消该订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOder(mOrderId);
                    }
                });
                break;
            case R.id.tv_back_pic:
                // Passes the current "receiptinfo" so the receipt screen can show an existing
                // receipt; setOrderInfo labels this button upload or view from the same field.
                UploadTicketActivity.start(1, TmsOrderActivity.this, mOrderId, mField.optString("receiptinfo"));
                break;
            case R.id.tv_contact:
                HelpUtils.call(TmsOrderActivity.this,mControllmobile);
                break;
            case R.id.tv_ts:
                OderAppealActivity.start(this, mOrderId, carPhone);
                break;

            case R.id.tv_copy_id:
                // Copies the order key from the detail JSON to the clipboard, then shows a short
                // confirmation tip.
                ClipboardUtils.copyText(TmsOrderActivity.this, mField.optString("orderkey"));
                TipDialog.show(TmsOrderActivity.this, "复制成功", 2);
                break;
        }
    }

    private void showArriveDialog() {
        // After confirmation the loading dialog appears and the arrival listener is attached
        // before startLocation, so the fix goes to arrivedOrder and not to the loading path.
        SelectDialog.show(TmsOrderActivity.this, "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mArriveLocationListener);
                mLocationClient.startLocation();
            }
        });
    }

    private void showLoadGoodDialog() {
        // The prompt includes "petrolamount", the fuel-card share of the freight that the driver
        // accepts by loading, and this same value appears as the car money on the page.
        SelectDialog.show(TmsOrderActivity.this, "温馨提示", "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的" + mField.optString("petrolamount") + "元油卡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLoadLocationListener);
                mLocationClient.startLocation();
            }
        });
    }


    /**
     * Merges the raw detail request with a one-entry log request, so results arrive in whatever
     * order the two requests finish; onNext tells them apart by type. The stream completes only
     * after both complete, and an error from either one ends it, calling onError instead.
     */
    private void getOrderInfo() {

        Observable.merge(ApiManager.getInstance().createApi(OrderApi.class)
                .tmsOrderInfo(mOrderId), ApiManager.getInstance().createApi(OrderApi.class)
                .getTmsLog(mOrderId, 1, 1))
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The spinner is turned on at subscription, so it covers the refreshes
                        // started in onResume, by pull and after an action.
                        mSwipe.setRefreshing(true);
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only the detail request returns a raw ResponseBody; its JSON is parsed
                        // here by hand, with "success" deciding between drawing the page and
                        // showing the server's "tips" message.
                        if (o instanceof ResponseBody) {
                            try {
                                JSONObject jsonObject = new JSONObject(((ResponseBody) o).string());
                                if (jsonObject.optBoolean("success")) {
                                    mField = jsonObject.getJSONObject("field");
                                    setOrderInfo(mField);
                                    // The content stays hidden until the first successful detail
                                    // response, so an empty layout never shows.
                                    mLayoutContent.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showToast(jsonObject.optString("tips"));
                                }
                            } catch (Exception e) {
                                // Parse failures, including a missing "field" or "vehicleinfo",
                                // end up here and leave the page as it was drawn before.
                                ToastUtils.showToast(R.string.parse_error);
                                e.printStackTrace();
                            }
                        } else if (o instanceof LogListBean) {
                            setLogInfo((LogListBean) o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSwipe.setRefreshing(false);
                        getLoadingDialog().dismiss();
                        ToastUtils.showToast("请求订单详情失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        mSwipe.setRefreshing(false);
                    }
                });
    }

    /**
     * Shows only the newest log entry, with its text and time, and hides the whole log row when
     * the call did not succeed or returned no entries.
     */
    private void setLogInfo(LogListBean logListBean) {
        List<LogListBean.ResultBean> result = logListBean.getResult();
        // The bean's success flag is a String that must equal "true" exactly.
        if (logListBean.getSuccess().equals("true") && result != null && result.size() > 0) {
            mLayoutLog.setVisibility(View.VISIBLE);
            LogListBean.ResultBean resultBean = result.get(0);
            mTvLog1.setText(resultBean.getStrcontext());
            mTvLog2.setText(resultBean.getAddtime());
        } else {
            mLayoutLog.setVisibility(View.GONE);
        }
    }

    /**
     * Called with mField, so field and mField are the same object here; it fills the text views,
     * then shows only the action buttons that the order state allows.
     */
    private void setOrderInfo(JSONObject field) throws JSONException {
        driverName = field.optString("drivername");
        vehicleCode = field.optString("vehiclecode");
        // "vehicleinfo" holds a JSON string, not a nested object, so it is parsed a second time;
        // if it is missing, getString throws and none of the views below are updated.
        carPhone = new JSONObject(mField.getString("vehicleinfo")).optString("strmobile");

        String orderId = mField.optString("orderkey");
        // A missing start or end falls back to "时间不限", so an order with neither shows "时间不限至时间不限".
        String orderTime = mField.optString("starttime", "时间不限") + "至" + mField.optString("endtime", "时间不限");
        String city1 = mField.optString("scity") + " " + mField.optString("scounty");
        String city2 = mField.optString("ecity") + " " + mField.optString("ecounty");
        String area1 = mField.optString("saddress");
        String area2 = mField.optString("eaddress");
        field.optString("endaddress");
        // For example, classname "钢材", strweight "30" and strvolume "40" give "钢材 30吨/40方".
        String goodInfo = mField.optString("classname") + " " + mField.optString("strweight") + "吨/" + mField.optString("strvolume") + "方";
        String amount = field.optString("shipperamount", "0");
        String carAmount = field.optString("petrolamount", "0");

        // Reduces the receipt to a flag, "0" for empty and "1" for present, which picks the
        // receipt button label at the end of this method.
        String receiptinfo = TextUtils.isEmpty(field.optString("receiptinfo")) ? "0" : "1";
        String isexception = field.optString("isexception", "0");
        String isbulkgoods = field.optString("isbulkgoods");//是否大宗要传

        mTvOrderId.setText(orderId);
        mTvOrderTime.setText(orderTime);
        mTvGoodInfo.setText(goodInfo);
        mTvAmount.setText(String.format("%s元", amount));
        mTvCarMoney.setText(String.format("%s元", carAmount));

        mCity1.setText(city1);
        mCity2.setText(city2);
        mArea1.setText(area1);
        mArea2.setText(area2);
        // Every button in the button row is hidden first, so each refresh leaves visible only the
        // buttons picked below for the current state.
        hideView();
        if (isexception.equals("1")) {
            mTvTs.setVisibility(View.VISIBLE);
        } else {
            mTvTs.setVisibility(View.VISIBLE);
            String state = field.optString("affairs");
            //待装货  运输中   已送达    未结清    已完成

            switch (state) {


                // Waiting to load: the order can be cancelled or loaded, and bulk orders, with
                // isbulkgoods "1", also get the bulk-document upload.
                case "0":
                    mTvCancel.setVisibility(View.VISIBLE);
                    mTvLoadGood.setVisibility(View.VISIBLE);
                    if (isbulkgoods.equals("1")) {
                        mTvBigUpload.setVisibility(View.VISIBLE);
                    }
                    mState.setText("待装货");
                    break;
                // In transport: the driver can report arrival or view the route.
                case "1":
                    mTvArrive.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    mState.setText("运输中");
                    break;
                // States "2", "3" and "255" share the same receipt, route and appeal buttons and
                // differ only in the label; any other state value shows no action button.
                case "2":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    mTvTs.setVisibility(View.VISIBLE);
                    mState.setText("已送达");
                    break;
                case "3":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    mTvTs.setVisibility(View.VISIBLE);
                    mState.setText("未结清");
                    break;
                case "255":
                    mTvBackPic.setVisibility(View.VISIBLE);
                    mTvCarRoute.setVisibility(View.VISIBLE);
                    mTvTs.setVisibility(View.VISIBLE);
                    mState.setText("已完成");
                    break;
                default:
                    break;
            }

        }
        // Set after the switch, so the label is right whenever a state shows the receipt button.
        if (receiptinfo.equals("0")) {
            mTvBackPic.setText("上传回单");
        } else if (receiptinfo.equals("1")) {
            mTvBackPic.setText("查看回单");
        }
    }

    /**
     * Fetches up to 20 log entries but uses only the newest one's text, setting the first log line
     * without touching its time or the log row's visibility.
     */
    private void getLastData() {
        ApiManager.getInstance().createApi(OrderApi.class).getTmsLog(mOrderId, 1, 20)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonNetObserver<LogListBean>(compositeDisposable) {
            @Override
            public void onNext(LogListBean logListBean) {
                List<LogListBean.ResultBean> result = logListBean.getResult();
                // A null or empty result leaves the previous text in place.
                if (result != null && !result.isEmpty()) {
                    mTvLog1.setText(result.get(0).getStrcontext());
                }
            }
        });
    }

    private void hideView() {
        // Hides every child of the button row, whatever its type, so a button that setOrderInfo
        // does not show again stays hidden.
        for (int i = 0; i < mLayoutBtns.getChildCount(); i++) {
            mLayoutBtns.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void cancelOder(String orderId) {
        // On success the screen closes, so nothing is reloaded after a cancel.
        mOrderUtils.cancelTmsOrder(orderId, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject response) {
                finish();
            }
        });
    }

    /**
     * On success the order is reloaded so the buttons match the new state.
     */
    private void confirmOrder(String orderId, String lon, String lat, String address) {
        // Called only from the loading listener, with coordinates passed as decimal strings in
        // longitude-then-latitude order.
        mOrderUtils.confirmTmsOrder(orderId, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject response) {
                getOrderInfo();
            }
        });
    }

    /**
     * On success the order is reloaded.
     */
    private void arrivedOrder(String orderId, String lon, String lat, String address) {
        // Called only from the arrival listener, with the same longitude, latitude and address
        // order as confirmOrder.
        mOrderUtils.arrivedTmsOrder(orderId, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject response) {
                getOrderInfo();
            }
        });
    }
}
