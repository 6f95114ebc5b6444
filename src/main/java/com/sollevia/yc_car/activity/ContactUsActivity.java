/*
 * Shows the customer-service phone number and dials it on tap. onCreate binds the views and calls
 * getConfig, which fetches the server config. When the config's success flag is true, getConfig
 * stores servicephone in mPhone and displays it. The phone click passes mPhone to HelpUtils.call.
 */
package com.sollevia.yc_car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.base.BaseActivity;
import com.sollevia.yc_car.net.api.CommonApi;
import com.sollevia.yc_car.net.helper.ApiManager;
import com.sollevia.yc_car.net.helper.CommonNetObserver;
import com.sollevia.yc_car.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * describe：联系我们（客服电话取自服务端配置，点击拨打）
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * Null until getConfig succeeds, and left unchanged if the response lacks a true success flag.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("联系我们");
        getConfig();
    }

    @OnClick({R.id.iv_back, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_phone:
                // Uses whatever mPhone holds at click time, which is null if the config has not
                // arrived or the request failed.
                HelpUtils.call(this, mPhone);
                break;
        }
    }

    /**
     * 获取客服电话
     */
    private void getConfig() {
        ApiManager.getInstance().createApi(CommonApi.class)
                .getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonNetObserver<ResponseBody>(getLoadingDialog(), compositeDisposable) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // On a false or missing success flag nothing changes and no message is
                            // shown.
                            if (jsonObject.optBoolean("success")) {
                                mPhone = jsonObject.optString("servicephone");
                                mTvPhone.setText(mPhone);
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged; the number field keeps its layout
                            // text.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
