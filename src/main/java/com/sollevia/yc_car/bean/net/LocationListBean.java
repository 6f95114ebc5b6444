package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 订单轨迹: the reported points of an order. positionx is the longitude and positiony the
 * latitude, as the app sends them.
 */
public class LocationListBean extends BaseListBean<LocationListBean.ResultBean> {
    public static class ResultBean {
        private String positionx;
        private String positiony;

        public String getPositionx() {
            return positionx;
        }

        public String getPositiony() {
            return positiony;
        }
    }
}
