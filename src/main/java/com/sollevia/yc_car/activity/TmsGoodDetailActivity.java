/*
 * Loads one TMS goods source by its id, fills the screen and lets the driver accept or refuse it.
 * onCreate reads tmsshipperid and calls getDetail. A successful answer goes to setInfo, which
 * fills the views, stores the route, amount and fuel-card text for the accept dialog, and shows
 * the buttons only when affairs is "0". Accepting opens AcceptTmsOrderDialog with those stored
 * values; when the dialog reports an order id, the TMS order screen opens and this one closes.
 * Refusing asks for confirmation first, then calls refuseTmsOrder and closes on success.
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
import com.sollevia.yc_car.utils.ToastUtils;
import com.sollevia.yc_car.window.AcceptTmsOrderDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * TMS货源详情: loads the goods source of the TMS system by its tmsshipperid, and while it waits for
 * the driver (affairs "0") offers accepting it (AcceptTmsOrderDialog, then the TMS order opens) or
 * refusing it.
 */
public class TmsGoodDetailActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_city1)
    TextView mCity1;
    @BindView(R.id.tv_city2)
    TextView mCity2;
    @BindView(R.id.tv_area1)
    TextView mArea1;
    @BindView(R.id.tv_area2)
    TextView mArea2;
    @BindView(R.id.tv_good_info)
    TextView mTvGoodInfo;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.layout_operation)
    LinearLayout mLayoutOperation;

    /**
     * Read once from the intent and sent by the detail, accept and refuse calls.
     */
    private String mShipperId;
    /**
     * mRoute, mAmount and mExtra are set by setInfo and stay null until the detail has loaded; the
     * accept dialog receives all three.
     */
    private String mRoute;
    private String mAmount;
    private String mExtra;

    /**
     * Puts the id under the "tmsshipperid" key that onCreate reads.
     */
    public static void start(Context context, String tmsShipperId) {
        Intent intent = new Intent(context, TmsGoodDetailActivity.class);
        intent.putExtra("tmsshipperid", tmsShipperId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tms_good_detail);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("货源详情");
        // The id must be read before getDetail, which sends it.
        mShipperId = getIntent().getStringExtra("tmsshipperid");
        getDetail();
    }

    @OnClick({R.id.iv_back, R.id.tv_accept, R.id.tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_accept:
                showAcceptDialog();
                break;
            case R.id.tv_refuse:
                // refuse runs from the listener given to SelectDialog, not directly from the tap.
                SelectDialog.show(this, "温馨提示", "您是否确定要拒绝该货源？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refuse();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 获取TMS货源详情
     */
    private void getDetail() {
        ApiManager.getInstance().createApi(SourceApi.class)
                .goodsTMsDetail(mShipperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // On success the source sits under "field"; getJSONObject throws when
                            // that key is missing, and the catch below handles it.
                            if (jsonObject.optBoolean("success")) {
                                setInfo(jsonObject.getJSONObject("field"));
                            } else {
                                // optString without a default gives an empty string when tips is
                                // absent.
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setInfo(JSONObject field) {
        // Missing amounts read as "0"; for example, shipperamount 1500 and petrolamount 200 show
        // 1500元 and set mExtra to 油卡200元.
        mAmount = field.optString("shipperamount", "0");
        String petrolAmount = field.optString("petrolamount", "0");
        // For example, scity A and ecity B give the route A--B that is passed to the accept
        // dialog.
        mRoute = field.optString("scity") + "--" + field.optString("ecity");
        mExtra = "油卡" + petrolAmount + "元";
        String orderTime = field.optString("starttime") + "至" + field.optString("endtime");
        // The time reads 不限 only when both ends are empty; if only one end is empty, the text
        // still shows, for example A至.
        if (TextUtils.isEmpty(field.optString("starttime")) && TextUtils.isEmpty(field.optString("endtime")))
            orderTime = "不限";
        mCity1.setText(field.optString("scity") + " " + field.optString("scounty"));
        mCity2.setText(field.optString("ecity") + " " + field.optString("ecounty"));
        mArea1.setText(field.optString("saddress"));
        mArea2.setText(field.optString("eaddress"));
        // Class, weight in tons and volume in cubic metres on one line, for example X 10吨/20方.
        mTvGoodInfo.setText(field.optString("classname") + " " + field.optString("strweight") + "吨/" + field.optString("strvolume") + "方");
        mTvOrderTime.setText(orderTime);
        mTvAmount.setText(String.format("%s元", mAmount));
        mTvMoneyType.setText(mExtra);
        mTvRemark.setText(field.optString("strcontext"));
        // Only a source still waiting for the driver's answer can be accepted or refused.
        mLayoutOperation.setVisibility("0".equals(field.optString("affairs")) ? View.VISIBLE : View.GONE);
    }

    /**
     * 接单弹窗
     */
    private void showAcceptDialog() {
        // Without an id there is nothing to accept, so the tap is ignored.
        if (TextUtils.isEmpty(mShipperId))
            return;
        AcceptTmsOrderDialog dialog = new AcceptTmsOrderDialog(new AcceptTmsOrderDialog.AfterBuyListener() {
            @Override
            public void after(String orderid) {
                // The dialog hands back the new order's id; this screen closes after opening that
                // order.
                TmsOrderActivity.start(TmsGoodDetailActivity.this, orderid);
                finish();
            }
        });
        // The dialog reads these four keys; here orderId carries the goods source id.
        Bundle args = new Bundle();
        args.putString("orderId", mShipperId);
        args.putString("route", mRoute);
        args.putString("money", mAmount);
        args.putString("extra", mExtra);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "accept");
    }

    /**
     * 拒绝货源
     */
    private void refuse() {
        // Uses the same id as the detail request.
        ApiManager.getInstance().createApi(OrderApi.class)
                .refuseTmsOrder(mShipperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // On success the screen closes; otherwise the server's tips are shown
                            // and the screen stays open.
                            if (jsonObject.optBoolean("success")) {
                                ToastUtils.showToast("操作成功");
                                finish();
                            } else {
                                ToastUtils.showToast(jsonObject.optString("tips"));
                            }
                        } catch (Exception e) {
                            // A body that cannot be read or parsed shows the parse error message.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
