/*
 * Shows the services tab: the layout carries three entries and onViewClicked starts the screen
 * behind each one. init has nothing to set up, because the clicks arrive through
 * HomeServiceFragment_ViewBinding.
 */
package com.sollevia.yc_car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.sollevia.yc_car.R;
import com.sollevia.yc_car.activity.BigGoodsActivity;
import com.sollevia.yc_car.activity.CarAttachActivity;
import com.sollevia.yc_car.activity.InfoApiActivity;
import com.sollevia.yc_car.base.CommonFragment;

/**
 * "Services" tab: the entries to the vehicle information services, the large-goods escort service
 * and car attachment.
 */
public class HomeServiceFragment extends CommonFragment {

    public static HomeServiceFragment newInstance() {
        return new HomeServiceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_service;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
    }

    @OnClick({R.id.tv_info_api, R.id.tv_big_goods, R.id.tv_car_attach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info_api:
                //车辆信息服务
                startActivity(new Intent(getContext(), InfoApiActivity.class));
                break;
            case R.id.tv_big_goods:
                //大件护送
                startActivity(new Intent(getContext(), BigGoodsActivity.class));
                break;
            case R.id.tv_car_attach:
                //车辆挂靠
                CarAttachActivity.start(requireContext());
                break;
            // Ids without a case are ignored; the binding only routes these three.
            default:
                break;
        }
    }
}
