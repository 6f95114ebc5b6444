/*
 * Shows three verification entries (driver, vehicle, operator) and labels each with its review
 * status. Every onResume fires three independent requests, setInfo1 to setInfo3, whose callbacks
 * write status text into mVer1 to mVer3 on the main thread. A tap on an entry calls getInfo, which
 * fetches that entry's record and then hands off to goVerActivity to open the matching
 * verification screen. All requests register with the activity's compositeDisposable through
 * CommonNetObserver. Only getInfo and getTeamVerInfo pass the loading dialog, so the status
 * refreshes run without it.
 */
package com.sollevia.yc_car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.UserApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class VerTypeActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    /**
     * mVer1 to mVer3 are both the click targets and the status labels. Their text is replaced by
     * setInfo1 to setInfo3 only when the server reports one of the known review codes; otherwise
     * it stays as the layout set it.
     */
    @BindView(R.id.layout_ver1)
    TextView mVer1;
    @BindView(R.id.layout_ver2)
    TextView mVer2;
    @BindView(R.id.layout_ver3)
    TextView mVer3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_type);
        // Binding must come before setText, because mTvCenterTitle stays null until
        // ButterKnife.bind injects it.
        ButterKnife.bind(this);
        mTvCenterTitle.setText("实名认证");
    }

    /**
     * Each of the three entries maps to a type number from 1 to 3. getInfo and goVerActivity both
     * switch on that number. A new entry has to be added to all three switches; otherwise getInfo
     * throws IllegalStateException.
     */
    @OnClick({R.id.iv_back, R.id.layout_ver1, R.id.layout_ver2, R.id.layout_ver3, R.id.tv_contact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layout_ver1://司机认证
                getInfo(1);
                break;
            case R.id.layout_ver2://车辆认证
                getInfo(2);
                break;
            case R.id.layout_ver3://运营方认证
                getInfo(3);
                break;
            case R.id.tv_contact:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate means the labels update after returning from a
        // screen opened by goVerActivity. The three requests may complete in any order, and each
        // writes only its own label.
        setInfo1();
        setInfo2();
        setInfo3();
    }

    /**
     * Picks the endpoint for the type, runs it on the io scheduler and delivers the result on the
     * main thread. On success it reads user (type 1) or field (types 2 and 3) with getJSONObject,
     * which throws JSONException when the key is absent; that throw skips navigation and shows the
     * parse-error toast instead. When success is false or missing, optBoolean yields false and it
     * still navigates, so the verification screen opens whether or not a record exists.
     */
    private void getInfo(final int type) {
        UserApi api = ApiManager.getInstance().createApi(UserApi.class);
        Observable<ResponseBody> info;
        switch (type) {
            case 1://司机
                info = api.getDriverInfo();
                break;
            case 2://车辆
                info = api.getCarInfo();
                break;
            case 3://运营
                info = api.getTeamInfo();
                break;
            default:
                // Reachable only with a type outside 1 to 3; onClick never passes one.
                throw new IllegalStateException("Unexpected value: " + type);
        }
        info.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // ResponseBody.string() consumes the stream, so the body is read
                            // exactly once, into this JSONObject.
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                if (type == 1) {//司机
                                    JSONObject user = object.getJSONObject("user");
                                }
                                if (type == 2 || type == 3) {//车辆 //运营
                                    JSONObject field = object.getJSONObject("field");
                                }
                                goVerActivity(type);
                            } else {
                                goVerActivity(type);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the verification screen for the type. The driver and vehicle screens get flag 1
     * through their start helpers, while the operator screen is launched with a plain Intent. Any
     * other type does nothing.
     */
    private void goVerActivity(int type) {
        switch (type) {
            case 1:
                DriverInfoVerActivity.start(this, 1);
                break;
            case 2:
                CarVerActivity.start(this, 1);
                break;
            case 3:
                startActivity(new Intent(this, TeamVerActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Another operator flow. It opens TeamVerActivity when the record's isexamine is "100" or when
     * the request reports no success. Any other isexamine value opens VerStateActivity with type 3
     * and the raw field JSON; this includes an empty string, which optString returns when the key
     * is missing.
     */
    private void getTeamVerInfo() {
        ApiManager.getInstance().createApi(UserApi.class).getTeamInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                JSONObject field = object.getJSONObject("field");
                                switch (field.optString("isexamine")) {
                                    case "100":
                                        startActivity(new Intent(VerTypeActivity.this, TeamVerActivity.class));
                                        break;
                                    default:
                                        VerStateActivity.start(VerTypeActivity.this, 3, field.toString());
                                        break;
                                }
                            } else {
                                startActivity(new Intent(VerTypeActivity.this, TeamVerActivity.class));
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(R.string.parse_error);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Unlike setInfo2 and setInfo3, the driver response has a top-level boolean isexamine that
     * gates reading field; when it is false or absent, the label is left untouched. Inside field,
     * isexamine is read with optString, so a numeric 1 and a string "1" both match. Codes other
     * than 1, 100 and 255 leave the label unchanged. A response without success shows the server's
     * tips text as a toast.
     */
    private void setInfo1() {
        ApiManager.getInstance().createApi(UserApi.class).getDriverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                boolean isexamine = object.optBoolean("isexamine");
                                if (isexamine) {
                                    JSONObject field = object.getJSONObject("field");
                                    switch (field.optString("isexamine")) {
                                        case "1":
                                            mVer1.setText("审核中");
                                            break;
                                        case "100":
                                            mVer1.setText("已驳回");
                                            break;
                                        case "255":
                                            mVer1.setText("已通过");
                                            break;
                                    }
                                }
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

    /**
     * Same code-to-text mapping as setInfo1 but without the top-level gate, so field is required
     * whenever success is true. A missing field ends in the parse-error toast. Example:
     * {"success":true,"field":{"isexamine":"255"}} sets mVer2 to 已通过.
     */
    private void setInfo2() {
        ApiManager.getInstance().createApi(UserApi.class).getCarInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                JSONObject field = object.getJSONObject("field");
                                switch (field.optString("isexamine")) {
                                    case "1":
                                        mVer2.setText("审核中");
                                        break;
                                    case "100":
                                        mVer2.setText("已驳回");
                                        break;
                                    case "255":
                                        mVer2.setText("已通过");
                                        break;
                                }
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

    /**
     * Mirrors setInfo2 for the operator record and writes to mVer3. It calls the same endpoint as
     * getTeamVerInfo.
     */
    private void setInfo3() {
        ApiManager.getInstance().createApi(UserApi.class).getTeamInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            JSONObject object = new JSONObject(body.string());
                            if (object.optBoolean("success")) {
                                JSONObject field = object.getJSONObject("field");
                                switch (field.optString("isexamine")) {
                                    case "1":
                                        mVer3.setText("审核中");
                                        break;
                                    case "100":
                                        mVer3.setText("已驳回");
                                        break;
                                    case "255":
                                        mVer3.setText("已通过");
                                        break;
                                }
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
