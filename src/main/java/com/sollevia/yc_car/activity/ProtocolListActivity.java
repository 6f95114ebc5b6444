/*
 * Shows two protocol rows under a fixed title. Tapping a row opens H5Activity with that protocol's
 * title and a page address built from the API base URL, and the back arrow leaves the screen.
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
import com.sollevia.yc_car.net.helper.ApiManager;

/**
 * 协议列表: the platform's protocols, each opened as its page in H5Activity.
 */
public class ProtocolListActivity extends BaseActivity {
    @BindView(R.id.tv_center_title)
    TextView mTvCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_list);
        ButterKnife.bind(this);
        mTvCenterTitle.setText("协议列表");
    }

    /**
     * One handler serves the back arrow and both protocol rows, and it picks the action by the
     * clicked view's id. A click from any other id does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv1, R.id.tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv1:
                H5Activity.start(this, "《承运合同》", protocolUrl("承运合同模板"));
                break;
            case R.id.tv2:
                H5Activity.start(this, "《代收协议》", protocolUrl("代收运费协议"));
                break;
        }
    }

    /**
     * The protocol page on the server the app talks to, by the protocol's name.
     */
    private String protocolUrl(String name) {
        // The relative path resolves against the Retrofit base URL, so the page follows whatever
        // server ApiManager is set to. The protocol name is appended as the Protocname query
        // value.
        return ApiManager.getInstance().getRetrofit().baseUrl()
                .resolve("protocols.aspx?action=show&Protocname=" + name).toString();
    }
}
