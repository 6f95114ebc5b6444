package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 分单 (child orders) of one order. driverinfo and vehicleinfo are JSON objects sent as
 * text, e.g. {"fullname","thumb"} and {"licensecode","svehiclemodel","svehiclelength","svehicleweight",
 * "strmobile"}; subid is the child order's id (OrderApi.getLocationList takes it).
 */
public class ChildOrdersBean extends BaseListBean<ChildOrdersBean.ResultBean> {
    public static class ResultBean {
        private String subid;
        private String driverinfo;
        private String vehicleinfo;
        private String strweight;
        private String orderamount;

        public String getSubid() {
            return subid;
        }

        public String getDriverinfo() {
            return driverinfo;
        }

        public String getVehicleinfo() {
            return vehicleinfo;
        }

        public String getStrweight() {
            return strweight;
        }

        public String getOrderamount() {
            return orderamount;
        }
    }
}
