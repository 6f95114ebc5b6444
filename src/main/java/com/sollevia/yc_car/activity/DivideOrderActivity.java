/*
 * Lets the user split an order into child orders, one list row per DivideItemModel, filled by
 * picking a car and a driver in other screens and typing a weight and an amount. The footer
 * appends blank rows and each row's delete control removes it. Car and driver taps record the row
 * in mCurrentPosition, and onActivityResult later writes the returned extras into that row. Submit
 * serialises every row to XML with PullXmlUtils, strips the XML declaration, and posts it with the
 * orderId passed to start. A true "success" flag in the JSON reply closes the screen; otherwise
 * the reply's "tips" text is shown.
 */
package com.sollevia.yc_car.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v2.InputDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.adapter.DivideOrderAdpater;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.bean.model.DivideItemModel;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.PullXmlUtils;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 描述：子订单分配
 */
public class DivideOrderActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which picker answered; the two values must stay
     * distinct.
     */
    private static final int CODE_CHOOSE_DIRVER = 1111;
    private static final int CODE_CHOOSE_CAR = 2222;
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;

    DivideOrderAdpater mAdapter;

    /**
     * The orderId extra set here is read only in submit, when the split is posted.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, DivideOrderActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divide_order);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("订单分配");

        initRv();

    }

    /**
     * Sets up the list: the adapter, per-row child clicks (car, driver, weight, amount, delete)
     * and the add-row footer.
     */
    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DivideOrderAdpater();
        mAdapter.bindToRecyclerView(mRv);

        // Dispatches on the id of the tapped child view; any id not listed falls to default and
        // does nothing.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_choose_car:
                        Intent intentCar = new Intent(DivideOrderActivity.this, TeamCarsActivity.class);
                        intentCar.putExtra("type", 2);
                        startActivityForResult(intentCar, CODE_CHOOSE_CAR);
                        // Setting the row after the launch call still works, because the picker's
                        // result is delivered later; onActivityResult reads this index to know
                        // which row to fill.
                        mCurrentPosition = position;
                        break;
                    case R.id.layout_choose_driver:
                        Intent intentDriver = new Intent(DivideOrderActivity.this, TeamDriversActivity.class);
                        intentDriver.putExtra("type", 2);
                        startActivityForResult(intentDriver, CODE_CHOOSE_DIRVER);
                        mCurrentPosition = position;
                        break;
                    // The weight is stored as the number typed, up to 10 characters. Empty input
                    // leaves the dialog open and the row unchanged.
                    case R.id.tv_weight:
                        InputDialog.show(DivideOrderActivity.this, "温馨提示", "请输入分配的重量（吨）", new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                if (!TextUtils.isEmpty(inputText)) {
                                    // position is the row tapped when the dialog opened; the row
                                    // object is changed in place and notifyItemChanged redraws
                                    // just that row.
                                    mAdapter.getData().get(position).setStrweight(inputText);
                                    mAdapter.notifyItemChanged(position);
                                    dialog.dismiss();
                                }
                            }
                        }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
                        break;
                    // The amount works like the weight: a number of up to 10 characters, and empty
                    // input is ignored.
                    case R.id.tv_money:
                        InputDialog.show(DivideOrderActivity.this, "温馨提示", "请输入分配的金额（元）", new InputDialogOkButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, String inputText) {
                                if (!TextUtils.isEmpty(inputText)) {
                                    dialog.dismiss();
                                    mAdapter.getData().get(position).setOrderamount(inputText);
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                        }).setInputInfo(new InputInfo().setMAX_LENGTH(10).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
                        break;
                    case R.id.tv_del:
                        // The adapter drops the row from its data, so it is left out of the next
                        // submit.
                        mAdapter.remove(position);
                        break;
                    default:
                        break;
                }
            }
        });

        // Inflated with mRv as parent but not attached, so it gets RecyclerView layout params; the
        // adapter adds it itself.
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_add_divide, mRv, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap appends a fresh, empty row after the existing ones; the user fills it
                // afterwards.
                DivideItemModel emptyData = new DivideItemModel();
                mAdapter.addData(emptyData);
            }
        });
        // The footer sits after the data rows and is not part of getData, so submit sees only real
        // rows.
        mAdapter.addFooterView(footer);

    }

    /**
     * Handles the back arrow and the submit button, both bound by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:

                //组建数据 并提交到服务器
                List<DivideItemModel> data = mAdapter.getData();
                // Only an empty list is stopped here; rows go into the XML with whatever fields
                // they hold, filled or not.
                if (data.size() == 0) {
                    ToastUtils.showToast("请添加车辆和司机");
                    return;
                }
                String s = PullXmlUtils.makeChildOrderXml(data);
                // Only this exact declaration text is removed; the XML body is sent unchanged.
                s = s.replace("<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>", "");
                submit(s);
                break;
        }
    }

    /**
     * -1 means no picker has been opened yet; onActivityResult ignores results while it holds this
     * value.
     */
    private int mCurrentPosition = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, a missing result intent, or no recorded row leaves every row
        // unchanged.
        if (resultCode != RESULT_OK || data == null || mCurrentPosition == -1) return;

        // The chosen row object is updated in place, then redrawn with notifyItemChanged.
        DivideItemModel divideItemModel = mAdapter.getData().get(mCurrentPosition);
        switch (requestCode) {
            case CODE_CHOOSE_DIRVER:
                // Extras the picker did not return come back as null and are stored as null on the
                // row.
                String driverId = data.getStringExtra("driverId");
                String thumb = data.getStringExtra("driverThumb");
                String driverName = data.getStringExtra("driverName");
                divideItemModel.setDriverId(driverId);
                divideItemModel.setDriverThumb(thumb);
                divideItemModel.setDriverName(driverName);
                mAdapter.notifyItemChanged(mCurrentPosition);
                break;

            case CODE_CHOOSE_CAR:
                String vehicleId = data.getStringExtra("vehicleId");
                String vehicleNum = data.getStringExtra("vehicleNum");
                String vehicleMode = data.getStringExtra("vehicleMode");
                String vehicleLength = data.getStringExtra("vehicleLength");
                String vehicleWeight = data.getStringExtra("vehicleWeight");
                divideItemModel.setVehicleId(vehicleId);
                divideItemModel.setVehicleNum(vehicleNum);
                divideItemModel.setVehicleMode(vehicleMode);
                divideItemModel.setVehicleLength(vehicleLength);
                divideItemModel.setVehicleWeight(vehicleWeight);
                mAdapter.notifyItemChanged(mCurrentPosition);
                break;
        }
    }

    private void submit(String xml) {

        // The request runs on the io scheduler and its result is handled on the main thread; the
        // observer is given the loading dialog and the activity's compositeDisposable.
        ApiManager.getInstance().createApi(OrderApi.class).divideChildOrder(getIntent().getStringExtra("orderId"), xml)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {


                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The body is read once as a string; a read or JSON parse failure
                            // falls to the catch and shows the parse_error toast.
                            String json = responseBody.string();
                            JSONObject object = new JSONObject(json);
                            // A missing "success" key reads as false, so the screen stays open and
                            // the "tips" text is shown.
                            if (object.optBoolean("success")) {
                                ToastUtils.showToast("订单分配成功");
                                finish();
                            } else {
                                ToastUtils.showToast(object.optString("tips"));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
