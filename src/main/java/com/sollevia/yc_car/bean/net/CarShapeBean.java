/*
 * Maps one page of vehicle types; each item holds only the name shown as a filter option.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 车型列表 for the goods filter.
 */
public class CarShapeBean extends BaseListBean<CarShapeBean.ResultBean> {
    public static class ResultBean {
        private String vehiclename;

        public String getVehiclename() {
            return vehiclename;
        }
    }
}
