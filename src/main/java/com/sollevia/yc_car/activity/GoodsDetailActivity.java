/*
 * Shows one cargo source, loaded by its shipper id, and lets the user quote on it, accept or
 * refuse a directed dispatch, call the contact, or open the source's info page. start puts the id
 * in the intent. onCreate binds the views, reads the id in initDatas and then calls getDetail. The
 * response fills the views and the fields mAmount, mRoute, mExtra, mMobile, mSvehiclemodel and
 * mAffairs, then picks mType and calls initType to arrange the action buttons. The click handler
 * and both dialog helpers read those fields, so they rely on a successful getDetail first. A
 * finished quote runs getDetail again to refresh the page.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongzue.dialog.v2.SelectDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.api.SourceApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;
import com.sollevia.yc_car.utils.SPUtils;
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.AcceptOrderDialog;
import com.sollevia.yc_car.window.SendPriceDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 货源详情页面
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * 货源对应公司或联系人
     */
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    /**
     * 货物类型
     */
    @BindView(R.id.tv_type)
    TextView mResType;
    /**
     * 重量
     */
    @BindView(R.id.tv_weight)
    TextView mWeight;
    /**
     * 体积
     */
    @BindView(R.id.tv_good_volume)
    TextView mVolume;
    /**
     * 出发详细
     */
    @BindView(R.id.tv_start_address_detail)
    TextView mTvStartAddressDetail;
    /**
     * 到达详细
     */
    @BindView(R.id.tv_end_address_detail)
    TextView mTvEndAddressDetail;
    /**
     * 出发城市
     */
    @BindView(R.id.tv_start_address)
    TextView mCity1;
    /**
     * 到达城市
     */
    @BindView(R.id.tv_end_address)
    TextView mCity2;
    /**
     * 出发地
     */
    @BindView(R.id.tv_area1)
    TextView mArea1;
    /**
     * 目的地
     */
    @BindView(R.id.tv_area2)
    TextView mArea2;

    /**
     * Filled with the response's shippername value in getDetail.
     */
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;
    /**
     * 订车时间
     */
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;

    /**
     * Shows mExtra, the fuel-card and receipt-deposit text built in getDetail.
     */
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;

    /**
     * 备注
     */
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * 车型
     */
    @BindView(R.id.tv_car_mode)
    TextView mTvCarMode;

    /**
     * Label of the first action: initType sets it to 立即报价 for type 1 and 重新报价 for type 2, and
     * enables it in both cases.
     */
    @BindView(R.id.tv_operation1)
    TextView mTvOperation1;

    /**
     * Quote action; a click checks the vehicle model before opening the quote dialog, and type 3
     * hides it.
     */
    @BindView(R.id.layout_operation1)
    LinearLayout layoutOperation1;
    /**
     * Accept action; the only place initType makes it visible is type 3 with affairs "0".
     */
    @BindView(R.id.layout_operation2)
    LinearLayout layoutOperation2;
    /**
     * Refuse action; same visibility rule as layoutOperation2, and a click asks for confirmation
     * before refuseOrder runs.
     */
    @BindView(R.id.layout_operation3)
    LinearLayout layoutOperation3;
    /**
     * initType makes this visible as its last step, after the action buttons are arranged.
     */
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;

    /**
     * Action mode chosen in getDetail: 3 when dsshippermodel is 定向; otherwise 1 when isoffer is
     * "0"; otherwise 2. initType reads it.
     */
    private int mType;

    /**
     * Freight amount string, defaulting to "0" when the key is absent; parsed as a BigDecimal and
     * passed to the accept dialog as money.
     */
    private String mAmount;

    /**
     * Vehicle model required by the source; onClick compares it with the saved svehiclemodel
     * preference before allowing a quote.
     */
    private String mSvehiclemodel;

    /**
     * Start and end cities joined by "--", for example A--B; passed to both dialogs as route.
     */
    private String mRoute;

    /**
     * Fuel-card and deposit text. For example, petrolamount 500 and receiptamount 200 give 油卡500元
     * 回单押金200元.
     */
    private String mExtra;

    private String mUserId;

    /**
     * Number dialled by the call action. It comes from controllmobile for 直发 sources and from
     * dscontrollmobile for 经纪人 or 招标 sources; any other type leaves it unchanged.
     */
    private String mMobile;

    /**
     * affairs value from the response. For type 3, "0" shows accept and refuse, and any other
     * value hides all three actions.
     */
    private String mAffairs;

    /**
     * Shipper id from the launching intent; keys the detail request, both dialogs, the refusal and
     * the info page.
     */
    private String mShipperid;

    /**
     * Launches this screen with the id under the "shipperid" extra, which initDatas reads back.
     */
    public static void start(Context context, String shipperid) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("shipperid", shipperid);
        context.startActivity(intent);
    }


    /**
     * initDatas must run before getDetail so the request carries the id. ButterKnife.bind must
     * also come first, because the response handler writes straight into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail1);
        ButterKnife.bind(this);
        immersionBar(true);
        initDatas();
        getDetail();
    }


    private void initDatas() {
        mShipperid = getIntent().getStringExtra("shipperid");
    }

    /**
     * 初始化当前数据对应的操作类型
     */
    private void initType() {
        // Types 1 and 2 differ only in the button label; both keep quoting enabled and hide accept
        // and refuse.
        if (mType == 1) {
            mTvOperation1.setText("立即报价");
            mTvOperation1.setEnabled(true);
            layoutOperation2.setVisibility(View.GONE);
            layoutOperation3.setVisibility(View.GONE);
        }
        if (mType == 2) {
            mTvOperation1.setText("重新报价");
            mTvOperation1.setEnabled(true);
            layoutOperation2.setVisibility(View.GONE);
            layoutOperation3.setVisibility(View.GONE);
        }
        // Type 3 hides quoting; accept and refuse appear only while affairs is "0".
        if (mType == 3) {
            layoutOperation1.setVisibility(View.GONE);
            if (mAffairs.equals("0")) {
                layoutOperation2.setVisibility(View.VISIBLE);
                layoutOperation3.setVisibility(View.VISIBLE);
            } else {
                layoutOperation2.setVisibility(View.GONE);
                layoutOperation3.setVisibility(View.GONE);
                layoutOperation1.setVisibility(View.GONE);
            }
        }
        layoutAll.setVisibility(View.VISIBLE);
    }


    /**
     * Back is handled before the HelpUtils.isVer check. Every other action, including the call,
     * proceeds only when that check returns true.
     */
    @OnClick({R.id.iv_back, R.id.tv_res_main_info, R.id.layout_operation1, R.id.layout_operation2,
            R.id.layout_operation3, R.id.layout_call})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
        if (!HelpUtils.isVer(this, true)) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_call:
                HelpUtils.call(this, mMobile);
                break;
            case R.id.layout_operation1:
                // A quote is allowed when the source's model is 不限车型 or 其他, or matches the
                // svehiclemodel preference (default 不限车型). Any other case only shows a mismatch
                // toast.
                if (mSvehiclemodel.equals("不限车型") || mSvehiclemodel.equals("其他") || mSvehiclemodel.equals(SPUtils.getPrefString("svehiclemodel", "不限车型"))) {
                    showBjDialog();
                } else {
                    ToastUtils.showToast("车型不符，不可报价！");
                }
                break;
            case R.id.layout_operation2:
                showAcceptDialog();
                break;
            case R.id.layout_operation3:
                // refuseOrder runs only from the confirm listener of this dialog.
                SelectDialog.show(GoodsDetailActivity.this, "温馨提示", "您是否确定要拒绝派单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refuseOrder(mShipperid);
                    }
                });
                break;
            // Leaves this screen and opens the info page for the same shipper id.
            case R.id.tv_res_main_info:
                onBackPressed();
                ResMainInfoActivity.start(this, mShipperid);
                break;
            default:
                break;
        }
    }


    /**
     * 获取货源明细
     */
    private void getDetail() {
        // Runs the request on the io scheduler and handles the result on the main thread. The
        // loading dialog and compositeDisposable are handed to CommonNetObserver.
        ApiManager.getInstance().createApi(SourceApi.class)
                .goodsDetail(mShipperid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // A false or missing success flag shows the server's tips text instead
                            // of filling the page.
                            if (jsonObject.optBoolean("success")) {
                                // getJSONObject and getJSONArray throw when userinfo, field, offer
                                // or tags is absent, so the catch block shows the parse-error
                                // toast.
                                JSONObject userInfo = jsonObject.getJSONObject("userinfo");
                                JSONObject field = jsonObject.getJSONObject("field");
                                mUserId = field.optString("userid");

                                String thumb = userInfo.optString("thumb");
                                String fullname = userInfo.optString("fullname");
                                double starnumber = userInfo.optDouble("starnumber");
                                String enterpriseName = userInfo.optString("enterprisename");
                                String cooptimer = userInfo.optString("cooptimer");
                                String ordertimer = userInfo.optString("ordertimer");
                                String startAddressFull = field.optString("startcity") + field.optString("startaddress");
                                String endAddressFull = field.optString("endcity") + field.optString("endaddress");
                                String startdate = field.optString("startdate");
                                String endDate = field.optString("enddate");
                                // The two dates are joined with 至; when both are empty the text
                                // becomes 不限 instead.
                                String orderTime = startdate + "至" + endDate;
                                if (TextUtils.isEmpty(field.optString("startdate")) && TextUtils.isEmpty(field.optString("enddate")))
                                    orderTime = "不限";
                                String shippertype = field.optString("shippertype");
                                if (shippertype.equals("直发")) {
                                    mMobile = field.optString("controllmobile");
                                }
                                if (shippertype.equals("经纪人") || shippertype.equals("招标")) {
                                    mMobile = field.optString("dscontrollmobile");
                                }
                                mAmount = field.optString("amount", "0");
                                String defarymodel = field.optString("defarymodel");
                                String receiptamount = field.optString("receiptamount", "0");
                                String petrolamount = field.optString("petrolamount", "0");
                                mSvehiclemodel = field.optString("svehiclemodel");
                                String svehiclelength = field.optString("svehiclelength");
                                String svehicleweight = field.optString("svehicleweight");
                                mRoute = field.optString("startcity") + "--" + field.optString("endcity");
                                mExtra = "油卡" + petrolamount + "元 回单押金" + receiptamount + "元";
                                String isoffer = jsonObject.getJSONObject("offer").optString("isoffer");
                                mAffairs = field.optString("affairs");
                                String dsshippermodel = field.optString("dsshippermodel");
                                String remark = field.optString("strcontext");
                                String scity = field.optString("scity");
                                String ecity = field.optString("ecity");
                                String scounty = field.optString("scounty");
                                String ecounty = field.optString("ecounty");
                                String classname = field.optString("classname");
                                String shippername = field.optString("shippername");
                                String strweight = field.optString("strweight");
                                String strvolume = field.optString("strvolume");
                                // Freight minus fuel card. For example, amount 1000 and
                                // petrolamount 300.50 give 699.50, rounded half-up to two places
                                // and stripped of trailing zeros to "699.5". An empty or
                                // non-numeric amount makes the BigDecimal constructor throw, which
                                // lands in the catch block.
                                BigDecimal freight = new BigDecimal(mAmount);
                                BigDecimal fuelCard = new BigDecimal(petrolamount);
                                BigDecimal subtract = freight.subtract(fuelCard);
                                String yj = subtract.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();

                                mTvCompany.setText(enterpriseName);
                                mTvStartAddressDetail.setText(startAddressFull);
                                mTvEndAddressDetail.setText(endAddressFull);
                                mTvGoodInfo.setText(shippername);
                                mTvOrderTime.setText(orderTime);
                                mTvMoneyType.setText(mExtra);
                                // A svehiclelength of "0" shows 不限车长; any other value such as 9.6
                                // shows as model/9.6米.
                                if ("0".equals(svehiclelength))
                                    mTvCarMode.setText(mSvehiclemodel + "/" + "不限车长");
                                else
                                    mTvCarMode.setText(mSvehiclemodel + "/" + String.format("%s米", svehiclelength));
                                mTvRemark.setText(remark);
                                mArea1.setText(scounty);
                                mArea2.setText(ecounty);
                                mCity1.setText(scity);
                                mCity2.setText(ecity);
                                mResType.setText(classname);
                                mWeight.setText(String.format("%s", strweight));
                                mVolume.setText(String.format("%s", strvolume));

                                // A 定向 source takes precedence over the quote state.
                                if (dsshippermodel.equals("定向")) {//定向
                                    mType = 3;
                                } else if (isoffer.equals("0")) {//未报价
                                    mType = 1;
                                } else {
                                    mType = 2;
                                }
                                // Called after mAffairs is set, because type 3 reads it.
                                initType();
                                JSONArray tags = jsonObject.getJSONArray("tags");
                                if (tags != null) {
                                    tags.length();
                                }
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 接单弹窗
     */
    private void showAcceptDialog() {
        // Nothing opens without a shipper id. When the dialog reports success, the order screen
        // opens for the id it returns and this screen finishes.
        if (TextUtils.isEmpty(mShipperid))
            return;
        AcceptOrderDialog newFragment = new AcceptOrderDialog(new AcceptOrderDialog.AfterBuyListener() {
            @Override
            public void after(String shipperid) {
                OrderActivity.start(GoodsDetailActivity.this, shipperid, null);
                finish();
            }
        });
        Bundle args = new Bundle();
        args.putString("orderId", mShipperid);
        args.putString("route", mRoute);
        args.putString("money", mAmount);
        args.putString("extra", mExtra);
        newFragment.setArguments(args);
        newFragment.show(getSupportFragmentManager(), "accept");
    }


    /**
     * 报价弹窗
     */
    private void showBjDialog() {
        if (TextUtils.isEmpty(mShipperid))
            return;
        // After a quote the detail is fetched again, so the button and mType reflect the server's
        // new isoffer value.
        SendPriceDialog sendPriceDialog = new SendPriceDialog(new SendPriceDialog.AfterListener() {
            @Override
            public void after() {
                getDetail();
            }
        });
        Bundle args = new Bundle();
        args.putString("orderId", mShipperid);
        args.putString("route", mRoute);
        args.putString("extra", mExtra);
        sendPriceDialog.setArguments(args);
        sendPriceDialog.show(getSupportFragmentManager(), "bj");
    }


    /**
     * 拒绝接单
     */
    private void refuseOrder(String orderId) {
        // On success the screen finishes; otherwise the server's tips text is shown, and an
        // unparseable body shows the parse-error toast.
        ApiManager.getInstance().createApi(OrderApi.class)
                .refuseOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
