/*
 * Shows the details of one order and offers the actions that its status and the current user's
 * role allow. onResume and pull-to-refresh merge the detail and newest-log requests, and
 * setOrderInfo parses the detail into mField, mAffairs, mPeopleType, driverName and vehicleCode.
 * It then hides every action button and shows only the allowed ones. Click handlers and dialogs
 * read these fields, so most actions need one successful load first. Loading and arrival first
 * start or stop reporting to LocationOpenApi, then request a single AMap fix whose listener
 * submits the change through OrderUtils and reloads the details.
 */
package com.sollevia.yc_car.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.orhanobut.logger.Logger;
import com.sollevia.fastlib.utils.ClipboardUtils;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.base.GlideApp;
import com.sollevia.yc_car.bean.net.LogListBean;
import com.sollevia.yc_car.fragment.HomeOrderFragment;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.Constant;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.OrderUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.SendLocationUtil;
import com.sollevia.yc_car.utils.ShareUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.SimpleListPop;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ButterKnife fills the annotated views in onCreate. The plain fields below them hold state taken
 * from the latest detail response. They stay null, empty or zero until the first successful
 * getOrderInfo result has been handled by setOrderInfo.
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tv_car_money)
    TextView mTvCarMoney;
    @BindView(R.id.tv_log2)
    TextView mTvLog2;
    @BindView(R.id.layout_log)
    LinearLayout mLayoutLog;
    @BindView(R.id.tv_arrow)
    ImageView mArrow;
    @BindView(R.id.tv_show_detail)
    LinearLayout mShow;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_copy_id)
    TextView mTvCopyId;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_city1)
    TextView mCity1;
    @BindView(R.id.tv_area1)
    TextView mArea1;
    @BindView(R.id.tv_city2)
    TextView mCity2;
    @BindView(R.id.tv_area2)
    TextView mArea2;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.tv_state)
    TextView mState;
    @BindView(R.id.tv_company)
    TextView mCompany;
    @BindView(R.id.tv_car_require)
    TextView mCarNeed;
    @BindView(R.id.tv_consignee)
    TextView mTvConsignee;
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_cash_money)
    TextView mTvCashMoney;
    @BindView(R.id.tv_money_back)
    TextView mTvBackMoney;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_change_money)
    TextView mTvChangeMoney;
    @BindView(R.id.tv_change_request)
    TextView mTvChangeRequest;
    @BindView(R.id.tv_back_pic)
    TextView mTvBackPic;
    @BindView(R.id.tv_car_route)
    TextView mTvCarRoute;
    @BindView(R.id.tv_arrive)
    TextView mTvArrive;
    @BindView(R.id.tv_ts)
    TextView mTvTs;
    @BindView(R.id.tv_confirm_exception)
    TextView mTvConfirmException;
    @BindView(R.id.tv_pay_yes)
    TextView mTvPayYes;
    @BindView(R.id.tv_pay_no)
    TextView mTvPayNo;
    @BindView(R.id.tv_pay_fun)
    TextView mTvPayFun;
    @BindView(R.id.tv_load_good)
    TextView mTvLoadGood;
    @BindView(R.id.tv_more_operation)
    TextView mTvMoreOperation;
    @BindView(R.id.tv_divide)
    TextView mTvDivide;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_big_upload)
    LinearLayout mTvBigUpload;
    @BindView(R.id.layout_btns)
    LinearLayout mLayoutBtns;
    @BindView(R.id.tv_log1)
    TextView mTvLog1;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * Tracks whether the detail panel mShow is open. It starts false, so the first tap on tv_show
     * opens the panel.
     */
    private Boolean isShow = false;
    /**
     * The order id and sub id come from the intent extras. Both are passed to every detail, log
     * and status request, so they must be read before onResume starts loading.
     */
    private String mOrderId;
    private String mSubid;
    /**
     * Holds the "field" object of the latest successful detail response. It is replaced on every
     * reload, and it is read by the click handlers, both dialogs and getCarRoute.
     */
    private JSONObject mField;
    private String mControllmobile;
    private String carPhone;
    /**
     * Holds the optional "fieldsub" object of the response. Only when mPeopleType is 3 does it
     * override the status, the weight and volume text and the displayed order amount.
     */
    private JSONObject mFieldsub;
    /**
     * The role code returned by HelpUtils.getPeopleType. The values 1, 2 and 3 choose which
     * buttons setOrderInfo shows and which items the more-operations popup lists. Any other value,
     * including the default 0, shows no status-specific buttons.
     */
    private int mPeopleType;
    private OrderUtils mOrderUtils;
    /**
     * The order status string handled in setOrderInfo ("0", "1", "2", "3", "255"). It chooses the
     * buttons, picks the target of tv_change_money, and gates whether a location fix is submitted
     * by the two listeners.
     */
    private String mAffairs;
    /**
     * A one-shot location client created in initLocation. Its listener is swapped before each
     * startLocation, so one client serves both loading and arrival, and it is released in
     * onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Together with vehicleCode below, this identifies the vehicle and driver to LocationOpenApi
     * and SendLocationUtil. Both are refreshed from the detail response on every load.
     */
    private String driverName;
    private String vehicleCode;
    private ShippingNoteInfo shippingNoteInfoBean;

    /**
     * The extra keys "orderId" and "subid" must match the keys read back in onCreate. A null subId
     * is passed through as is to the requests.
     */
    public static void start(Context context, String orderId, String subId) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("subid", subId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before ButterKnife.bind, because binding looks up the annotated
        // view ids in the content view.
        setContentView(R.layout.activity_order1);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("订单详情");
        mTvRightTitle.setText("分享");
        // The share entry is hidden here, and nothing in this class makes it visible again.
        mTvRightTitle.setVisibility(View.GONE);
        //刷新图标的颜色
        mSwipe.setColorSchemeResources(R.color.colorPrimary);
        //刷新事件
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads both the detail with its first log entry and the
                // longer log page. Both write the newest log text into mTvLog1.
                getOrderInfo();
                getLastData();
            }
        });
        // The ids are read after the refresh listener is registered but before any request can
        // run. The first load happens in onResume, which follows onCreate.
        mOrderId = getIntent().getStringExtra("orderId");
        mSubid = getIntent().getStringExtra("subid");
        // initLocation declares Exception, so creating the client is guarded here. If it throws,
        // mLocationClient stays null and the app does not crash while opening the screen.
        try {
            initLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OrderUtils gets this activity's loading dialog and disposable container. Its cancel,
        // confirm and arrive requests therefore use the same dialog that the location flows show.
        mOrderUtils = new OrderUtils(getLoadingDialog(), compositeDisposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取最新日志
        getLastData();
        // The details are reloaded on every resume, not just once in onCreate. After returning
        // from screens such as the amount change, receipt upload or vehicle allocation, the
        // buttons and figures reflect the new server state.
        getOrderInfo();
    }

    @Override
    public void onDestroy() {
        // The AMap client is destroyed after the base class teardown. The null check covers the
        // case where initLocation threw in onCreate.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @OnClick({R.id.iv_back, R.id.layout_log, R.id.tv_show, R.id.tv_cancel, R.id.tv_change_money,
            R.id.tv_car_route, R.id.tv_change_request, R.id.tv_back_pic,
            R.id.tv_call, R.id.tv_arrive, R.id.tv_ts, R.id.tv_confirm_exception,
            R.id.tv_copy_id, R.id.tv_load_good, R.id.tv_more_operation, R.id.tv_divide,
            R.id.tv_big_upload, R.id.tv_comment, R.id.tv_right_title})
    public void onClick(View view) {
        // Views are dispatched by id. Several branches read mField directly, so they expect a
        // detail response to have been handled already.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_show:
                // Each tap flips isShow. Going from false to true makes mShow visible, fades it in
                // over 500 ms and rotates the arrow to -180 degrees. The next tap fades mShow out,
                // rotates the arrow back to 0 and sets the panel to GONE.
                isShow = !isShow;
                if (isShow) {
                    mShow.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(mShow, "alpha", 0f, 1f).setDuration(500).start();
                    ObjectAnimator.ofFloat(mArrow, "rotation", -180f).setDuration(500).start();
                } else {
                    ObjectAnimator.ofFloat(mShow, "alpha", 1f, 0f).setDuration(500).start();
                    ObjectAnimator.ofFloat(mArrow, "rotation", 0f).setDuration(500).start();
                    mShow.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_change_money:
                // The same button serves two purposes depending on the status. Status "0" opens
                // the freight amount editor. Statuses "1", "2", "3" and "255" open receipt upload
                // with the receiptinfo text from mField, and any other status does nothing.
                switch (mAffairs) {
                    case "0": // 待装货状态，修改运费
                        ChangeAmountActivity.start(OrderActivity.this, mOrderId);
                        break;
                    // 其他状态，上传回单
                    case "1": // 运输中
                    case "2": // 待收货
                    case "3": // 未结清
                    case "255": // 已完成
                        UploadTicketActivity.start(0, OrderActivity.this, mOrderId, mField.optString("receiptinfo"));
                        break;
                }
                break;

            case R.id.layout_log:  // 订单日志
                // Opens the full order log. Only the newest entry is shown on this screen.
                OrderLogActivity.start(0, this, mOrderId);
                break;


            case R.id.tv_cancel:  // 取消订单
                // The cancel request is sent only after the user accepts the confirmation dialog.
                // On success cancelOder finishes this activity.
                SelectDialog.show(OrderActivity.this, "温馨提示", "您确定要取消该订单吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOder(mOrderId);
                    }
                });
                break;
            case R.id.tv_call:  // 拨打联系人电话
                // mControllmobile is set in setOrderInfo from the controll or dscontroll fields,
                // depending on the shipper type.
                HelpUtils.call(OrderActivity.this, mControllmobile);
                break;
            case R.id.tv_copy_id:  // 复制订单号
                // Copies orderkey from the detail, which is the number shown in mTvOrderId, not
                // the mOrderId extra used for requests.
                ClipboardUtils.copyText(this, mField.optString("orderkey"));
                TipDialog.show(OrderActivity.this, "复制成功", 2);
                break;
            case R.id.tv_car_route:   //车辆路线
                getCarRoute();
                break;
            case R.id.tv_change_request:  // 修改装卸货要求
                ChangeRequestActivity.start(OrderActivity.this, mOrderId);
                break;
            case R.id.tv_back_pic:  // 上传回单
                UploadTicketActivity.start(0, OrderActivity.this, mOrderId, mField.optString("receiptinfo"));
                break;
            case R.id.tv_divide:  // 订单分配、承运车辆
                // optInt gives 0 when chsnumber is missing or not a number. In that case the
                // allocation screen opens; a positive count opens the list of carrying vehicles,
                // which matches the label chosen in setOrderInfo.
                if (mField.optInt("chsnumber") > 0) {
                    OrderCarsActivity.start(OrderActivity.this, mOrderId);
                } else {
                    DivideOrderActivity.start(OrderActivity.this, mOrderId);
                }
                break;
            case R.id.tv_load_good:  // 开始装货
                showLoadGoodDialog();
                break;
            case R.id.tv_arrive:  // 已送达
                showArriveDialog();
                break;
            case R.id.tv_ts: // 异常申诉
                // carPhone is the strmobile value of vehicleinfo, set during setOrderInfo.
                OderAppealActivity.start(this, mOrderId, carPhone);
                break;
            case R.id.tv_confirm_exception:  // 确认异常
                ConfirmExceptionActivity.start(OrderActivity.this, mOrderId);
                break;
            case R.id.tv_more_operation:  // 更多操作
                // Role 1 gets route and appeal items, role 2 gets carrying vehicles and appeal.
                // Role 3 and any other value open no popup.
                switch (mPeopleType) {
                    case 1:
                        showPop(new String[]{"车辆路线", "订单申诉"});
                        break;
                    case 2:
                        showPop(new String[]{"承运车辆", "订单申诉"});
                        break;
                    case 3:
                        // 不显示
                        break;
                }
                break;
            case R.id.tv_big_upload:  // 超大证件上传
                // Passes the bulkgoodsinfo text so the oversized-certificate screen starts from
                // the existing data.
                BigCertActivity.start(OrderActivity.this, mOrderId, mField.optString("bulkgoodsinfo"));
                break;
            case R.id.tv_comment: // 去评价
                // eatetoholder "0" opens the evaluation screen in mode 1 to write one, and "1"
                // opens mode 2 to view it. Any other value does nothing.
                String switchFlag = mField.optString("eatetoholder");
                // 0 没有评价，1 已经评价
                if (switchFlag.equals("0")) {
                    EvaluateDriverActivity.start(1, this, mOrderId, mField.optString("userid"));
                } else if (switchFlag.equals("1")) {
                    // 查看评价
                    EvaluateDriverActivity.start(2, this, mOrderId, mField.optString("userid"));
                }
                break;
            case R.id.tv_right_title: // 分享
                // The shared link is built from mOrderId and shared with the app name, a fixed
                // title and a logo image.
                String html = "https://www.carrier.example/API/View/Order.aspx?action=show&OrderId=" + mOrderId;
                String logoPath = "https://www.carrier.example/file/logo.png";
                ShareUtils.showShare(getString(R.string.app_name), html, "运单详情", logoPath);
                break;

        }
    }

    /**
     * shipperinfo is stored as a JSON string inside mField, so it is parsed again here. The y
     * fields are latitudes and the x fields longitudes, passed start then end. An invalid
     * shipperinfo throws JSONException, and a missing or empty coordinate makes parseDouble throw
     * NumberFormatException. Both are caught, so the route screen simply does not open.
     */
    private void getCarRoute() { //车辆路线
        try {
            JSONObject shipperInfo = new JSONObject(mField.optString("shipperinfo"));
            String starty = shipperInfo.optString("spositiony");
            String startx = shipperInfo.optString("spositionx");
            String endy = shipperInfo.optString("epositiony");
            String endx = shipperInfo.optString("epositionx");
            DriveRouteActivity.start(OrderActivity.this,
                    Double.parseDouble(starty),
                    Double.parseDouble(startx),
                    Double.parseDouble(endy),
                    Double.parseDouble(endx)
            );
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认装货，定位后提交
     */
    private void showLoadGoodDialogTest() {
        // The message quotes petrolamount from mField, so the details must have loaded. Accepting
        // sets mLoadLocationListener and requests a fix, and that listener submits the loading
        // confirmation.
        SelectDialog.show(OrderActivity.this, "温馨提示", "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的"
                + mField.optString("petrolamount") + "元油卡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog shown here is dismissed first thing in mLoadLocationListener,
                // whatever the fix result. Unlike showLoadGoodDialog, nothing is reported to
                // LocationOpenApi before the fix.
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mLoadLocationListener);
                mLocationClient.startLocation();
            }
        });
    }

    /**
     * 确认送达，定位后提交
     */
    private void showArriveDialogTest() {
        // Accepting sets mArriveLocationListener and requests a fix, and that listener submits the
        // arrival.
        SelectDialog.show(OrderActivity.this, "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in the loading variant, this requests the fix directly without stopping
                // LocationOpenApi reporting. The listener dismisses the loading dialog.
                getLoadingDialog().show();
                mLocationClient.setLocationListener(mArriveLocationListener);
                mLocationClient.startLocation();
            }
        });


    }

    /**
     * 确认送达，停止向定位平台上报后提交
     */
    private void showArriveDialog() {
        // Only the accept button has a handler. Cancelling the dialog leaves the order unchanged
        // and starts no location request.
        SelectDialog.show(OrderActivity.this, "温馨提示", "请确认货物已经送达，且当前位置在目的地!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog is shown before the authorisation check, so the
                // not-authorised branch below has to dismiss it again.
                getLoadingDialog().show();
                // MainActivity.isAuth gates the platform call. When it is false, no stop is sent
                // and the user is offered a retry through MainActivity.initSdk instead.
                if (MainActivity.isAuth) {
                    try {
                        // The note describing this shipment is rebuilt from mField. The start and
                        // end area codes come from HomeOrderFragment.getCityCode2, using the
                        // province, city and county names in shipperinfo.
                        String orderkey = mField.optString("orderkey");
                        JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                        String scounty = jsonObject.optString("scounty");
                        String sCountySubdivisionCode = HomeOrderFragment.getCityCode2(OrderActivity.this,
                                jsonObject.optString("sprovince"),
                                jsonObject.optString("scity"),
                                scounty);
                        String ecounty = jsonObject.optString("ecounty");
                        String eCountySubdivisionCode = HomeOrderFragment.getCityCode2(OrderActivity.this,
                                jsonObject.optString("eprovince"),
                                jsonObject.optString("ecity"),
                                ecounty);
                        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                        shippingNoteInfo.setShippingNoteNumber(orderkey);
                        // The serial number is the fixed string "0000" in both the stop and the
                        // start calls, so both describe the same note.
                        shippingNoteInfo.setSerialNumber("0000");
                        shippingNoteInfo.setStartCountrySubdivisionCode(sCountySubdivisionCode);
                        shippingNoteInfo.setEndCountrySubdivisionCode(eCountySubdivisionCode);
                        // An x value is the longitude and a y value the latitude. An empty
                        // coordinate makes parseDouble throw, which the outer catch turns into the
                        // parse_error toast with the dialog dismissed.
                        shippingNoteInfo.setStartLongitude(Double.parseDouble(jsonObject.optString("spositionx")));
                        shippingNoteInfo.setStartLatitude(Double.parseDouble(jsonObject.optString("spositiony")));
                        shippingNoteInfo.setEndLongitude(Double.parseDouble(jsonObject.optString("epositionx")));
                        shippingNoteInfo.setEndLatitude(Double.parseDouble(jsonObject.optString("epositiony")));
                        shippingNoteInfo.setStartLocationText(jsonObject.optString("startcity"));
                        shippingNoteInfo.setEndLocationText(jsonObject.optString("endcity"));
                        shippingNoteInfo.setVehicleNumber(vehicleCode);
                        shippingNoteInfo.setDriverName(driverName);
                        // Asks the platform to stop reporting for this note. The result arrives
                        // later in the listener, and only onSuccess continues to the location fix
                        // and the arrival submission.
                        LocationOpenApi.stop(OrderActivity.this, vehicleCode, driverName, "stop",
                                new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {
                                    @Override
                                    public void onFailure(String code, String message) { //1 失败结果
                                        // On failure the loading dialog is hidden and the flow
                                        // ends, so no fix is requested and the arrival is not
                                        // submitted. When the code equals the literal checked
                                        // below, a retry dialog re-runs mOrderUtils.authSdk. Any
                                        // other code shows the platform's message.
                                        dissmissLoadingDialog();
                                        if ("888888".equals(code))
                                            MessageDialog.show(OrderActivity.this, "温馨提示", "认证失效，请重新认证", "重试", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mOrderUtils.authSdk(OrderActivity.this);
                                                }
                                            });
                                        else
                                            ToastUtils.showToast(message);
                                    }

                                    @Override
                                    public void onSuccess(List<ShippingNoteInfo> data) { //2 成功结果
                                        // Constant.orderMap holds the SendLocationUtil created
                                        // when loading was confirmed, keyed by orderkey. Here it
                                        // is stopped. A missing key only shows a toast, and the
                                        // arrival still proceeds.
                                        if (Constant.orderMap.containsKey(orderkey)) {
                                            SendLocationUtil sendLocationUtil = Constant.orderMap.get(orderkey);
                                            if (sendLocationUtil != null) {
                                                sendLocationUtil.stopSend();
                                            }
                                        } else {
                                            ToastUtils.showToast("取消发送定位失败");
                                        }
                                        // The loading dialog stays up through this fix.
                                        // mArriveLocationListener dismisses it and submits the
                                        // arrival when the status is still "1".
                                        mLocationClient.setLocationListener(mArriveLocationListener);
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
                    MessageDialog.show(OrderActivity.this, "温馨提示", "定位初始化失败,请检查网络和定位是否开启", "重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.initSdk(OrderActivity.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * 确认装货，开始向定位平台上报后提交
     */
    private void showLoadGoodDialog() {
        // The message quotes petrolamount from mField, so the details must have loaded before this
        // button can be used.
        SelectDialog.show(OrderActivity.this, "温馨提示", "请确认已经完成装货，且当前位置在发货地！装货则表示您已经收取运费中的"
                + mField.optString("petrolamount") + "元油卡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here the authorisation check comes before the loading dialog is shown. That is
                // why the not-authorised branch below has no dismiss call, unlike
                // showArriveDialog.
                if (MainActivity.isAuth) {
                    getLoadingDialog().show();
                    try {
                        // The note is built exactly as in showArriveDialog, so the stop call at
                        // arrival matches this start by orderkey and the fixed serial number.
                        String orderkey = mField.optString("orderkey");
                        JSONObject jsonObject = new JSONObject(mField.optString("shipperinfo"));
                        String scounty = jsonObject.optString("scounty");
                        String sCountySubdivisionCode = HomeOrderFragment.getCityCode2(OrderActivity.this,
                                jsonObject.optString("sprovince"),
                                jsonObject.optString("scity"),
                                scounty);
                        String ecounty = jsonObject.optString("ecounty");
                        String eCountySubdivisionCode = HomeOrderFragment.getCityCode2(OrderActivity.this,
                                jsonObject.optString("eprovince"),
                                jsonObject.optString("ecity"),
                                ecounty);
                        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
                        shippingNoteInfo.setShippingNoteNumber(orderkey);
                        shippingNoteInfo.setSerialNumber("0000");
                        shippingNoteInfo.setStartCountrySubdivisionCode(sCountySubdivisionCode);
                        shippingNoteInfo.setEndCountrySubdivisionCode(eCountySubdivisionCode);
                        shippingNoteInfo.setStartLongitude(Double.parseDouble(jsonObject.optString("spositionx")));
                        shippingNoteInfo.setStartLatitude(Double.parseDouble(jsonObject.optString("spositiony")));
                        shippingNoteInfo.setEndLongitude(Double.parseDouble(jsonObject.optString("epositionx")));
                        shippingNoteInfo.setEndLatitude(Double.parseDouble(jsonObject.optString("epositiony")));
                        shippingNoteInfo.setStartLocationText(jsonObject.optString("startcity"));
                        shippingNoteInfo.setEndLocationText(jsonObject.optString("endcity"));
                        shippingNoteInfo.setVehicleNumber(vehicleCode);
                        shippingNoteInfo.setDriverName(driverName);
                        // Asks the platform to start reporting for this note. The local sender and
                        // the loading fix are started only from onSuccess.
                        LocationOpenApi.start(OrderActivity.this, vehicleCode, driverName, "start",
                                new ShippingNoteInfo[]{shippingNoteInfo}, new OnResultListener() {
                                    @Override
                                    public void onFailure(String code, String message) { //1 失败结果
                                        // If starting fails, the dialog is hidden and nothing else
                                        // happens: no sender is created and loading is not
                                        // confirmed. The expired-authentication code offers
                                        // mOrderUtils.authSdk, and other codes show the message.
                                        dissmissLoadingDialog();
                                        if ("888888".equals(code))
                                            MessageDialog.show(OrderActivity.this, "温馨提示", "认证失效，请重新认证", "重试", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mOrderUtils.authSdk(OrderActivity.this);
                                                }
                                            });
                                        else
                                            ToastUtils.showToast(message);
                                    }

                                    @Override
                                    public void onSuccess(List<ShippingNoteInfo> data) { //2 成功结果
                                        // The interval stays 3000 unless a returned note has the
                                        // same shipping note number as this order. When several
                                        // notes match, the last one in the list wins.
                                        long interval = 3000L;
                                        for (ShippingNoteInfo info : data) {
                                            if (orderkey.equals(info.getShippingNoteNumber())) {
                                                interval = info.getInterval();
                                            }
                                        }
                                        // The sender is started and registered under orderkey, so
                                        // showArriveDialog can find and stop it later. Map.put
                                        // replaces any earlier entry under the same orderkey, and
                                        // orderSet records the key.
                                        SendLocationUtil sendLocationUtil =
                                                new SendLocationUtil(vehicleCode, driverName, shippingNoteInfo, interval);
                                        sendLocationUtil.startSend();
                                        Constant.orderMap.put(orderkey, sendLocationUtil);
                                        Constant.orderSet.add(orderkey);
                                        // Only after reporting has started does the one-shot fix
                                        // run. mLoadLocationListener then submits the loading
                                        // confirmation if the status is still "0".
                                        mLocationClient.setLocationListener(mLoadLocationListener);
                                        mLocationClient.startLocation();
                                    }
                                });
                    } catch (Exception e) {
                        dissmissLoadingDialog();
                        ToastUtils.showToast(R.string.parse_error);
                        e.printStackTrace();
                    }
                } else {
                    MessageDialog.show(OrderActivity.this, "温馨提示", "定位初始化失败,请检查网络和定位是否开启", "重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainActivity.initSdk(OrderActivity.this);
                        }
                    });
                }
            }
        });
    }

    /**
     * setOnceLocation(true) makes each startLocation deliver a single result, which is why the
     * listener can be swapped before every request. High-accuracy mode is chosen and the HTTP
     * timeout is set to 3000. Constructing the client may throw, which onCreate catches.
     */
    private void initLocation() throws Exception {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 使用Hight_Accuracy
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setHttpTimeOut(3000);
        mLocationClient.setLocationOption(option);
    }

    public AMapLocationListener mLoadLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The dialog is dismissed before any check, so a null location, a location error or a
            // status that is no longer "0" all end with the dialog hidden.
            dissmissLoadingDialog();
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    double latitude = location.getLatitude();//获取纬度
                    double longitude = location.getLongitude();//获取经度
                    String province = location.getProvince();//省信息
                    String city = location.getCity();//城市信息
                    String district = location.getDistrict();//城区信息
                    String address = location.getAddress();//地址
                    Logger.e(province + city + district + address);
                    String result;
                    // When AMap returns no street address, the province, city and district are
                    // joined without separators. The address text is sent with the longitude and
                    // latitude strings.
                    if (TextUtils.isEmpty(address)) {
                        result = province + city + district;
                    } else {
                        result = address;
                    }
                    // The loading confirmation is submitted only while the status is still "0". If
                    // a reload changed mAffairs in the meantime, the fix is dropped without a
                    // message.
                    if (mAffairs.equals("0"))
                        confirmOrder(mSubid, mOrderId, String.valueOf(longitude), String.valueOf(latitude), result);
                } else {
                    // A non-zero error code is logged with AMap's error info, and the user only
                    // sees a generic toast.
                    Logger.e("location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            }
        }
    };
    /**
     * Listener for the arrival confirmation. Like mLoadLocationListener, it always dismisses the
     * dialog first, and it submits only while the status is still "1".
     */
    public AMapLocationListener mArriveLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            dissmissLoadingDialog();
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    double latitude = location.getLatitude();//获取纬度
                    double longitude = location.getLongitude();//获取经度
                    String province = location.getProvince();//省信息
                    String city = location.getCity();//城市信息
                    String district = location.getDistrict();//城区信息
                    String address = location.getAddress();//地址
                    Logger.e(province + city + district + address);
                    String result;
                    if (TextUtils.isEmpty(address)) {
                        result = province + city + district;
                    } else {
                        result = address;
                    }
                    // The arguments go in the order sub id, order id, longitude, latitude,
                    // address, the same order confirmOrder uses. Success reloads the details,
                    // which moves the buttons to the next status.
                    if (mAffairs.equals("1"))
                        arrivedOrder(mSubid, mOrderId, String.valueOf(longitude), String.valueOf(latitude), result);
                } else {
                    Logger.e("location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    ToastUtils.showToast("获取定位信息失败");
                }
            }
        }
    };

    /**
     * The popup lists the given labels anchored under the more-operations button. The click
     * handler compares the tapped item's text with the same literals, so labels passed to showPop
     * must match those comparisons exactly.
     */
    private void showPop(String[] strings) {
        SimpleListPop pop = new SimpleListPop()
                .setContext(this)
                .setAnchor(mTvMoreOperation)
                .setItems(strings)
                .builder();
        pop.getView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before navigating. "车辆路线" here opens OrderMapActivity in
                // mode 0, while the tv_car_route button opens DriveRouteActivity from the
                // shipperinfo coordinates.
                pop.dismiss();
                String string = ((TextView) view).getText().toString();
                if (string.equals("订单申诉")) {
                    HelpUtils.showKfDialog(OrderActivity.this);
                } else if (string.equals("车辆路线")) {
                    //车辆路线
                    OrderMapActivity.start(OrderActivity.this, 0, mOrderId, mSubid);
                } else if (string.equals("承运车辆")) {
                    OrderCarsActivity.start(OrderActivity.this, mOrderId);
                }
            }
        });
        pop.show();
    }

    // 获取订单详情和最新日志
    private void getOrderInfo() {
        // 请求网络
        Observable.merge(
                ApiManager.getInstance().createApi(OrderApi.class).orderInfo(mOrderId, mSubid),
                ApiManager.getInstance().createApi(OrderApi.class).getOrderLog(mOrderId, 1, 1)
        )
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // The detail request and a one-entry log request are merged into one stream,
                    // and each item is delayed by 500 ms before reaching the main thread. The
                    // refresh spinner starts as soon as the subscription begins. The disposable is
                    // registered with the activity's container.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSwipe.setRefreshing(true);
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(Object value) {
                        // The merged stream mixes types, so items are told apart with instanceof:
                        // a ResponseBody is the detail and a LogListBean is the log. They may
                        // arrive in either order.
                        if (value instanceof ResponseBody) { //订单详情
                            try {
                                JSONObject jsonObject = new JSONObject(((ResponseBody) value).string());
                                // mField is assigned before setOrderInfo runs. If setOrderInfo
                                // throws partway, the handlers already see the new data,
                                // mLayoutContent keeps its previous visibility and the parse_error
                                // toast appears.
                                if (jsonObject.optBoolean("success")) {
                                    mField = jsonObject.getJSONObject("field");
                                    setOrderInfo(jsonObject, mField);
                                    mLayoutContent.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.showToast(jsonObject.optString("tips"));
                                }
                            } catch (Exception e) {
                                ToastUtils.showToast(R.string.parse_error);
                                e.printStackTrace();
                            }
                        } else if (value instanceof LogListBean) { //最新订单日志
                            setLogInfo((LogListBean) value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With merge, an error from either request ends the whole stream. The
                        // shared loading dialog is also dismissed here, since confirmOrder and
                        // arrivedOrder reload through this method.
                        getLoadingDialog().dismiss();
                        mSwipe.setRefreshing(false);
                        ToastUtils.showToast("请求订单详情失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs only after both merged requests have finished, so the
                        // spinner stays on until the later of the two.
                        mSwipe.setRefreshing(false);
                    }
                });
    }

    /**
     * success is compared as the string "true". With a non-empty result the log layout shows the
     * newest entry's text and time; otherwise the whole layout is hidden.
     */
    private void setLogInfo(LogListBean bean) {
        List<LogListBean.ResultBean> result = bean.getResult();
        if (bean.getSuccess().equals("true") && result != null && result.size() > 0) {
            mLayoutLog.setVisibility(View.VISIBLE);
            LogListBean.ResultBean resultBean = result.get(0);
            mTvLog1.setText(resultBean.getStrcontext());
            mTvLog2.setText(resultBean.getAddtime());
        } else {
            mLayoutLog.setVisibility(View.GONE);
        }
    }

    /**
     * Every child of mLayoutBtns is hidden, plus mTvBigUpload, which is outside that layout.
     * setOrderInfo calls this before showing the allowed buttons, so buttons from an earlier
     * status do not stay visible after a reload.
     */
    private void hideView() {
        int childCount = mLayoutBtns.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mLayoutBtns.getChildAt(i);
            childAt.setVisibility(View.GONE);
        }
        mTvBigUpload.setVisibility(View.GONE);
    }

    private void setOrderInfo(JSONObject jsonObject, JSONObject jsonField) throws JSONException {
        // shipperinfo and vehicleinfo are JSON text nested inside the field object. getString
        // throws JSONException when either key is missing, and getOrderInfo's catch reports that
        // as a parse error.
        JSONObject shipperInfo = new JSONObject(mField.getString("shipperinfo"));
        JSONObject vehicleInfo = new JSONObject(mField.getString("vehicleinfo"));
        mFieldsub = jsonObject.optJSONObject("fieldsub");
        driverName = jsonField.optString("drivername");
        vehicleCode = jsonField.optString("vehiclecode");
        // The role is derived from the contractor, driver and fleet ids in the order, compared
        // with mSubid and the userid saved in preferences.
        mPeopleType = HelpUtils.getPeopleType(
                jsonField.optString("contractorid"), jsonField.optString("driverid"),
                mSubid, jsonField.optString("fleetid"),
                SPUtils.getPrefString("userid", ""));
        Logger.e("peopleType：" + mPeopleType);
        mAffairs = jsonField.optString("affairs"); // 状态
        // For role 3, a non-empty status in fieldsub replaces the order's own status. Buttons and
        // listeners then follow the sub-order's progress.
        if (mFieldsub != null && mPeopleType == 3) {
            String affairs = mFieldsub.optString("affairs");
            if (!TextUtils.isEmpty(affairs))
                mAffairs = affairs;
        }

        carPhone = vehicleInfo.optString("strmobile");
        // 货主信息（托运人信息展示）
        String shippertype = shipperInfo.optString("shippertype"); // 直发
        String contJobName = null; // 联系人姓名
        String contJobIcon = null;
        String orderamount = null; // 运费金额
        String paymentamount = null; // 已支付的运费
        // The shipper type chooses the contact and amount fields. "直发" uses the controll fields
        // with orderamount and paymentamount. "经纪人" and "招标" use the dscontroll fields with
        // driveramount and paymentdriver.
        if (shippertype.equals("直发")) {
            contJobName = shipperInfo.optString("controllname");
            mControllmobile = shipperInfo.optString("controllmobile");
            contJobIcon = shipperInfo.optString("controllthumb");
            orderamount = jsonField.optString("orderamount", "0");
            paymentamount = jsonField.optString("paymentamount", "0");
        }
        if (shippertype.equals("经纪人") || shippertype.equals("招标")) {
            contJobName = shipperInfo.optString("dscontrollname");
            mControllmobile = shipperInfo.optString("dscontrollmobile");
            contJobIcon = shipperInfo.optString("dscontrollthumb");
            orderamount = jsonField.optString("driveramount", "0");
            paymentamount = jsonField.optString("paymentdriver", "0");
        }

        String orderId = mField.optString("orderkey"); // 订单号
        // Dates and times are joined without a space, with "至" between the start and the end part.
        String orderTime = shipperInfo.optString("startdate") + shipperInfo.optString("starttime")
                + "至" + shipperInfo.optString("enddate") + shipperInfo.optString("endtime"); // 派单时间
        String city1 = shipperInfo.optString("scity") + " " + shipperInfo.optString("scounty");
        String city2 = shipperInfo.optString("ecity") + " " + shipperInfo.optString("ecounty");
        String area1 = shipperInfo.optString("startaddress");
        String area2 = shipperInfo.optString("endaddress");
        String swm = jsonField.optString("strweight");
        String swv = jsonField.optString("strvolume");
        String company = jsonField.optString("nickname");

        String need = vehicleInfo.optString("svehiclemodel"); // 车辆需求-- 车型
        String vl = vehicleInfo.optString("svehiclelength"); // 车长
        String vw = vehicleInfo.optString("svehicleweight");  // 载重

        String consignee = jsonField.optString("endaddress");

        // The weight and volume come from shipperinfo. For example, "12" and "30" give the shipper
        // name followed by " 12吨 30方". Role 3 with fieldsub rebuilds this text below.
        String goodInfo = shipperInfo.optString("shippername") + " "
                + shipperInfo.optString("strweight") + "吨 "
                + shipperInfo.optString("strvolume") + "方";


        String remark = jsonField.optString("remark"); // 备注
        String defarymodel = jsonField.optString("defarymodel"); // 付款方式
        String petrolamount = jsonField.optString("petrolamount", "0"); // 油卡金额

        String receiptamount = jsonField.optString("receiptamount"); // 回单押金
        String recievername = jsonField.optString("receivername"); // 回单审核人
        String switchFlag = jsonField.optString("eatetoholder"); // 评价开关
        String receiptFlag = jsonField.optString("isreceipt"); // 1 回单已经上传
        String chsnumber = jsonField.optString("chsnumber"); // 0 未分配运输车辆
        String exceptionFlag = jsonField.optString("isexception"); // 是否为异常订单
        String bulkFlag = jsonField.optString("isbulkgoods"); // 是否超大证件 1 是
        // The difference is computed in double, then setScale(2, HALF_UP) rounds it to cents and
        // stripTrailingZeros drops empty decimals. For example, orderamount "1000" and
        // paymentamount "300" give 700.00, then 7E+2 after stripping; toPlainString turns that
        // back into "700".
        BigDecimal payTotal = new BigDecimal(Double.valueOf(orderamount)
                - Double.valueOf(paymentamount));
        String payTotalStr = payTotal
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString(); // 应付未结算运费
        // This is the cash part of the freight: the order amount minus the fuel-card amount. For
        // example, "1000" and "200" give "800", formatted the same way as payTotal.
        BigDecimal payOil = new BigDecimal(Double.valueOf(orderamount)
                - Double.valueOf(petrolamount));
        String payOilStr = payOil
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
        // 派队订单
        if (mFieldsub != null && mPeopleType == 3) {
            goodInfo = shipperInfo.optString("shippername") + " "
                    + mFieldsub.optString("strweight") + "吨 "
                    + mFieldsub.optString("strvolume") + "方";
            orderamount = mFieldsub.optString("orderamount");
        }

        // 直发:货主
        // 经纪人:货主经纪人（driveramount -  paymentdriver）
        // 招标:货主招标（driveramount -  paymentdriver）
        GlideApp.with(this)
                .load(Constant.fillThumbPath(contJobIcon))
                .circleCrop()
                .placeholder(R.drawable.ic_default_user_photo)
                .into(mIvContact);
        mTvContact.setText(contJobName); // 姓名

        mTvOrderId.setText(orderId); // 订单id
        mTvOrderTime.setText(orderTime); // 派单时间
        mCompany.setText(company); // 公司名称

        mCity1.setText(city1); // 发货市区
        mCity2.setText(city2); // 收货市区
        mArea1.setText(area1); // 发货详细地址
        mArea2.setText(area2); // 收货详细地址

        mTvPayFun.setText(defarymodel); // 付款方式
        mTvPayYes.setText(paymentamount); // 已结金额
        // This is a plain double subtraction formatted with %s, so the result keeps Double's text
        // form. For example, 1000 minus 300 shows "700.0".
        mTvPayNo.setText(String.format("%s", Double.parseDouble(orderamount) -
                Double.parseDouble(paymentamount))); // 未结金额

        // Joins the model, the length with 米 and the load with 吨. For example, a length of "9.6"
        // and a load of "30" give the model, then " 9.6米 30吨".
        mCarNeed.setText(need
                + String.format(" %s米 ", vl) + String.format("%s吨", vw)); // 车辆信息
        mTvConsignee.setText(shipperInfo.optString("recievename")
                + " " + shipperInfo.optString("recievemobile")); // 收货人姓名电话
        mTvGoodInfo.setText(goodInfo); // 货物信息
        mTvRemark.setText(TextUtils.isEmpty(remark) ? "暂无备注" : remark); // 备注信息
        mTvAmount.setText(String.format("%s元", orderamount)); // 总运费

        mTvCashMoney.setText(String.format("%s元", payOilStr)); // 现金运费（扣除油卡）
        mTvCarMoney.setText(String.format("%s元", petrolamount)); // 加油凭证金额（油卡）
        // The receipt deposit is shown in brackets as a part of the freight, using the raw
        // receiptamount text.
        mTvBackMoney.setText(String.format("(包含回单押金 : %s元)", receiptamount));

        hideView();

        // An exception order shows only the appeal button. mState is not written in this branch,
        // so it keeps whatever text it already had.
        if (exceptionFlag.equals("1")) { // 异常订单
            mTvTs.setVisibility(View.VISIBLE);
        } else {
            // 根据订单状态和用户类型显示操作按钮
            switch (mAffairs) {
                // Status 0 is waiting for loading. Role 1 can cancel, see the route, confirm
                // loading, change the requirements and change the amount. The
                // oversized-certificate upload appears only when isbulkgoods is "1".
                case "0": // 待装货
                    if (mPeopleType == 1) {
                        mTvCancel.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvLoadGood.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        // 隐藏上传回单
                        mTvBackPic.setVisibility(View.GONE);
                        if (bulkFlag.equals("1"))
                            mTvBigUpload.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.VISIBLE);
                    }
                    // Role 2 gets cancel, amount change, allocation and requirement change, but
                    // not loading confirmation, so only roles 1 and 3 reach showLoadGoodDialog.
                    if (mPeopleType == 2) {
                        mTvCancel.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        // 隐藏上传回单
                        mTvBackPic.setVisibility(View.GONE);
                        if (bulkFlag.equals("1"))
                            mTvBigUpload.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                    }

                    // Role 3 can confirm loading but cannot cancel, change the amount or upload a
                    // receipt.
                    if (mPeopleType == 3) {
                        mTvLoadGood.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        // 不可上传回单
                        mTvBackPic.setVisibility(View.GONE);
                    }
                    mState.setText("待装货");
                    break;
                // Status 1 is in transit. Roles 1 and 3 can confirm arrival, which starts
                // showArriveDialog. Only roles 1 and 2 get receipt upload, and role 2 keeps the
                // allocation button.
                case "1": // 运输中
                    if (mPeopleType == 1) {
                        mTvArrive.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        // 可上传回单
                        mTvBackPic.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        mTvBackPic.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3) {
                        mTvArrive.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        // 不可上传回单
                        mTvBackPic.setVisibility(View.GONE);
                    }
                    mState.setText("运输中");
                    break;

                // Status 2 is waiting for receipt. Roles 1 and 2 get exception confirmation and
                // receipt upload, and every role can appeal.
                case "2": // 待收货
                    if (mPeopleType == 1) {
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvConfirmException.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                    }
                    if (mPeopleType == 2) {
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvBackPic.setVisibility(View.VISIBLE);
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvConfirmException.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                    }
                    if (mPeopleType == 3) {
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        // 不可上传回单
                        mTvBackPic.setVisibility(View.GONE);
                    }
                    mState.setText("待收货");
                    break;
                // Status 3 is unsettled. It mirrors status 2 without exception confirmation, and
                // receipt upload remains for roles 1 and 2 only.
                case "3": // 未结清
                    if (mPeopleType == 1) {
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        mTvBackPic.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvChangeRequest.setVisibility(View.VISIBLE);
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        mTvBackPic.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3) {
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        // 不可上传回单
                        mTvBackPic.setVisibility(View.GONE);
                    }
                    mState.setText("未结清");
                    break;
                // Status 255 is completed. Roles 1 and 2 get the evaluation button, whose label is
                // set below from eatetoholder. Any status not listed shows no buttons and leaves
                // mState unchanged.
                case "255": // 已完成
                    if (mPeopleType == 1) {
                        mTvComment.setVisibility(View.VISIBLE);
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        mTvBackPic.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 2) {
                        mTvDivide.setVisibility(View.VISIBLE);
                        mTvComment.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        mTvBackPic.setVisibility(View.VISIBLE);
                    }
                    if (mPeopleType == 3) {
                        mTvCarRoute.setVisibility(View.VISIBLE);
                        mTvTs.setVisibility(View.VISIBLE);
                        mTvChangeMoney.setVisibility(View.GONE);
                        // 不可上传回单
                        mTvBackPic.setVisibility(View.GONE);
                    }
                    mState.setText("已完成");
                    break;
            }
        }

        // 回单信息显示
        if (receiptFlag.equals("0"))
            mTvBackPic.setText("上传回单");
        else if (receiptFlag.equals("1"))
            mTvBackPic.setText("查看回单");
        // 评价开关
        if (switchFlag.equals("0"))
            mTvComment.setText("评价货主");
        else if (switchFlag.equals("1"))
            mTvComment.setText("已评价");
        // 分单
        if (Integer.parseInt(chsnumber) > 0) {
            // chsnumber is parsed with Integer.parseInt. An empty or non-numeric value throws
            // NumberFormatException, which getOrderInfo's catch reports as a parse error after the
            // buttons are already set.
            mTvDivide.setText("承运车辆");
        } else {
            mTvDivide.setText("订单分配");
        }
    }

    // 获取订单最新日志
    private void getLastData() {
        // Fetches a page of up to 20 log entries, but only the first entry's text is used. Unlike
        // setLogInfo, this does not update the time or the log layout's visibility.
        ApiManager.getInstance().createApi(OrderApi.class)
                .getOrderLog(mOrderId, 1, 20)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<LogListBean>(compositeDisposable) {
                    @Override
                    public void onNext(LogListBean value) {
                        // An empty or null result leaves the previous log text in place.
                        List<LogListBean.ResultBean> result = value.getResult();
                        if (result != null && result.size() > 0) {
                            LogListBean.ResultBean resultBean = result.get(0);
                            mTvLog1.setText(resultBean.getStrcontext());
                        }
                    }
                });
    }

    /**
     * Only success is handled here, and it closes the screen. On any other outcome the activity
     * stays open with its current data.
     */
    private void cancelOder(String orderId) {
        mOrderUtils.cancelOder(orderId, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject jsonObject) {
                finish();
            }
        });
    }

    /**
     * On success the details are reloaded, so the status moves past "0" and the loading button is
     * no longer shown.
     */
    private void confirmOrder(String subId, String orderId, String lon, String lat, String address) {
        mOrderUtils.confirmOrder(subId, orderId, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject jsonObject) {
                getOrderInfo();
            }
        });
    }

    /**
     * As with confirmOrder, success reloads the details, so the arrive button is no longer shown
     * once the server reports the new status.
     */
    private void arrivedOrder(String subId, String orderId, String lon, String lat, String address) {
        mOrderUtils.arrivedOrder(subId, orderId, lon, lat, address, new OrderUtils.NetCallBack() {
            @Override
            public void success(JSONObject jsonObject) {
                getOrderInfo();
            }
        });
    }

}
