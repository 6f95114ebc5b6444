/*
 * Shows the review status of one of three verifications, chosen by the "type" extra: 1 personal, 2
 * vehicle, 3 fleet, with 1 as the default. The status data comes either from a "json" extra passed
 * by the caller, which skips the request, or from the matching API call, whose "field" object is
 * used. Both paths end in setInfo, which maps the "isexamine" value to an icon and label.
 */
package com.sollevia.yc_car.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public class VerStateActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_state)
    TextView mTvState;

    private int mType;

    /**
     * With no json extra, the screen fetches the status itself when it opens.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, VerStateActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * json should be a JSON object string containing "isexamine", so the caller's already-loaded
     * data is shown without a request.
     */
    public static void start(Context context, int type, String json) {
        Intent starter = new Intent(context, VerStateActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("json", json);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_state);
        ButterKnife.bind(this);
        // A missing extra gives type 1. A type outside 1 to 3 keeps the layout's title and, when
        // no json is passed, makes getInfo throw.
        mType = getIntent().getIntExtra("type", 1);
        switch (mType) {
            case 1:
                mTvCenterTitle.setText("个人认证");
                break;
            case 2:
                mTvCenterTitle.setText("车辆认证");
                break;
            case 3:
                mTvCenterTitle.setText("车队认证");
                break;
        }

        String json = getIntent().getStringExtra("json");
        // A null or empty json extra triggers the network request.
        if (TextUtils.isEmpty(json)) {
            getInfo();
        } else {
            // A malformed json string is only logged, and the status view is left as the layout
            // defines it.
            try {
                setInfo(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    private void getInfo() {
        Observable<ResponseBody> observable;
        UserApi api = ApiManager.getInstance().createApi(UserApi.class);
        // Picks the endpoint by type. An unknown type throws before any request is made, and the
        // exception escapes onCreate.
        switch (mType) {
            case 1:
                observable = api.getDriverInfo();
                break;
            case 2:
                observable = api.getCarInfo();
                break;
            case 3:
                observable = api.getTeamInfo();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mType);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.optBoolean("success")) {
                                // getJSONObject throws when "field" is missing or is not an
                                // object; that lands in the catch and shows the parse-error toast.
                                JSONObject infoObj = object.getJSONObject("field");
                                setInfo(infoObj);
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

    private void setInfo(JSONObject object) {
        // optString also turns a numeric JSON value into its text, so 255 matches "255". A missing
        // key gives an empty string, which matches no case and leaves the status view unchanged.
        // The labels read "under review", "approved" and "rejected".
        String state = object.optString("isexamine");
        switch (state) {
            case "1": {
                mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_state_ing, 0, 0);
                mTvState.setText("审核中");
                break;
            }

            case "255": {
                mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_state_gou, 0, 0);
                mTvState.setText("已通过");
                break;
            }

            case "100": {
                mTvState.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_state_ing, 0, 0);
                mTvState.setText("已驳回");
                break;
            }
        }
    }
}
