/*
 * Holds one page of a fleet's vehicles; each ResultBean gives the vehicle id, plate, photo, model,
 * length and weight, plus the review and use flags, all as text.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 车队车辆. isexamine "1" under review, "100" rejected, "255" passed, then isuse "0" idle
 * or "1" in transport.
 */
public class TeamCarsBean extends BaseListBean<TeamCarsBean.ResultBean> {
    public static class ResultBean {
        private String vehicleid;
        private String licensecode;
        private String vehiclethumb;
        private String svehiclemodel;
        private String svehiclelength;
        private String svehicleweight;
        /**
         * Read isuse only once this equals "255"; while a car is under review or rejected, the use
         * flag has no stated meaning.
         */
        private String isexamine;
        private String isuse;

        public String getVehicleid() {
            return vehicleid;
        }

        public String getLicensecode() {
            return licensecode;
        }

        public String getVehiclethumb() {
            return vehiclethumb;
        }

        public String getSvehiclemodel() {
            return svehiclemodel;
        }

        public String getSvehiclelength() {
            return svehiclelength;
        }

        public String getSvehicleweight() {
            return svehicleweight;
        }

        public String getIsexamine() {
            return isexamine;
        }

        public String getIsuse() {
            return isuse;
        }
    }
}
