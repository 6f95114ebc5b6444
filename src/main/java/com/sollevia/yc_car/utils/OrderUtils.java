/*
 * Sends order actions to the server. Each public action builds a fresh OrderApi through api() and
 * goes through request(), which runs the call off the main thread. request() parses the answer as
 * JSON, toasts its tips, and calls the callback only when success is true. authSdk is separate: it
 * re-authenticates the location SDK and starts a SendLocationUtil for each waybill it reports that
 * Constant.orderMap does not hold yet.
 */
package com.sollevia.yc_car.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.kongzue.dialog.v2.MessageDialog;
import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.AppApplication;
import com.sollevia.yc_car.net.api.OrderApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import java.util.List;

/**
 * The order actions that the order list and the order screens share. Each shows the owner's
 * loading dialog, toasts the server's tips, and hands a successful answer to the callback.
 */
public class OrderUtils {
    /**
     * The owner's dialog and disposable container are handed to the observer of every request, so
     * all requests of one owner share them.
     */
    private Dialog mDialog;
    private CompositeDisposable mCompositeDisposable;

    public OrderUtils(Dialog dialog, CompositeDisposable compositeDisposable) {
        mDialog = dialog;
        mCompositeDisposable = compositeDisposable;
    }

    /**
     * Receives the whole parsed answer, on the main thread, and only when its success field is
     * true.
     */
    public interface NetCallBack {
        void success(JSONObject object);
    }

    /**
     * 取消订单
     */
    public void cancelOder(String orderId, NetCallBack callBack) {
        request(api().cancelOrder(orderId), callBack);
    }

    /**
     * 确认装货, at the position given (x longitude, y latitude) and its address.
     */
    public void confirmOrder(String subId, String orderId, String lon, String lat, String address, NetCallBack callBack) {
        // The first argument is the action name, "saveload", sent along with the ids; the
        // longitude goes before the latitude.
        request(api().confirmLoading("saveload", orderId, subId, lon, lat, address), callBack);
    }

    /**
     * 确认到达, at the position given and its address.
     */
    public void arrivedOrder(String subId, String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().confirmArrived("savearrive", orderId, subId, lon, lat, address), callBack);
    }

    /**
     * telms取消订单
     */
    public void cancelTmsOrder(String orderId, NetCallBack callBack) {
        // The TMS variants send only the order id, with no sub-order id.
        request(api().cancelTmsOrder(orderId), callBack);
    }

    /**
     * telms确认装货
     */
    public void confirmTmsOrder(String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().confirmTmsLoading(orderId, lon, lat, address), callBack);
    }

    /**
     * telms确认到达
     */
    public void arrivedTmsOrder(String orderId, String lon, String lat, String address, NetCallBack callBack) {
        request(api().confirmTmsArrived(orderId, lon, lat, address), callBack);
    }

    /**
     * 大件扩展信息: the escort's name and phone, the car number and the uploaded permit path, sent
     * as one JSON object in BulkGoodsInfo.
     */
    public void saveBigInfo(String orderId, String name, String phone, String carNum, String pic, NetCallBack callBack) {
        // With every value set, the text sent looks like
        // {"name":"…","mobile":"…","vehiclecode":"…","thumb":"…"}. A null argument leaves its key
        // out of the object.
        JSONObject info = new JSONObject();
        try {
            info.put("name", name);
            info.put("mobile", phone);
            info.put("vehiclecode", carNum);
            info.put("thumb", pic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(api().submitBigInfo(orderId, info.toString()), callBack);
    }

    /**
     * Authenticates the location-reporting SDK again (after it answered that the authentication
     * ran out), with the app's keys as MainActivity.initSdk uses them. Waybills the SDK still
     * reports and that have no sender here get one started, as at app start.
     */
    public void authSdk(final Context context) {
        LocationOpenApi.auth(AppApplication.getApplication(), "YOUR_APP_ID",
                "YOUR_APP_SECURITY", "YOUR_ENTERPRISE_SENDER_CODE", "debug",
                new OnResultListener() {
                    @Override
                    public void onFailure(String code, String message) {
                        // A failure is shown as a dialog in the caller's context, with the SDK's
                        // message.
                        MessageDialog.show(context, "温馨提示", "认证失败:" + message);
                    }

                    @Override
                    public void onSuccess(List<ShippingNoteInfo> list) {
                        ToastUtils.showToast("认证成功");
                        for (ShippingNoteInfo info : list) {
                            String number = info.getShippingNoteNumber();
                            // The map is keyed by waybill number, so a waybill that already has a
                            // sender does not get a second one reporting it.
                            if (!Constant.orderMap.containsKey(number)) {
                                // The interval comes from the SDK; if it is 0 or less,
                                // SendLocationUtil falls back to its 3000 ms default.
                                SendLocationUtil sendLocationUtil = new SendLocationUtil(info.getVehicleNumber(),
                                        info.getDriverName(), info, info.getInterval());
                                sendLocationUtil.startSend();
                                Constant.orderMap.put(number, sendLocationUtil);
                                Constant.orderSet.add(number);
                            }
                        }
                    }
                });
    }

    private OrderApi api() {
        return ApiManager.getInstance().createApi(OrderApi.class);
    }

    private void request(Observable<ResponseBody> observable, final NetCallBack callBack) {
        // The network call runs on the io scheduler and onNext runs on the main thread, so toasts
        // and the callback can touch the UI.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(mDialog, mCompositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body in one go; the body cannot be read
                            // again afterwards.
                            JSONObject object = new JSONObject(responseBody.string());
                            String tips = object.optString("tips");
                            // A missing success field counts as false. On success, empty tips
                            // produce no toast; on failure the tips are toasted even when they are
                            // empty.
                            if (object.optBoolean("success")) {
                                if (!TextUtils.isEmpty(tips)) {
                                    ToastUtils.showToast(tips);
                                }
                                if (callBack != null) {
                                    callBack.success(object);
                                }
                            } else {
                                ToastUtils.showToast(tips);
                            }
                        } catch (Exception e) {
                            // Any exception ends up here and shows parse_error. That includes an
                            // unreadable body, JSON that fails to parse, and an exception thrown
                            // inside callBack.success.
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
