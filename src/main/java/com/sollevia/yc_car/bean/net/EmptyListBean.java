/*
 * Maps one page of the user's empty-truck records: record id, start and end city, send date,
 * vehicle weight and the time it was posted, all as JSON text.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 我的空车记录.
 */
public class EmptyListBean extends BaseListBean<EmptyListBean.ResultBean> {
    public static class ResultBean {
        private String carid;
        private String startcity;
        private String endcity;
        private String senddate;
        /**
         * Comes as text, e.g. "4.5", and must be parsed before it is compared or summed.
         */
        private String svehicleweight;
        private String addtime;

        public String getCarid() {
            return carid;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getEndcity() {
            return endcity;
        }

        public String getSenddate() {
            return senddate;
        }

        public String getSvehicleweight() {
            return svehicleweight;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
