/*
 * Holds one page of a fleet's drivers; each ResultBean gives the user id, full name, avatar and
 * mobile, plus the same review and use flags as TeamCarsBean.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 车队司机. isexamine "1" under review, "100" rejected, "255" passed, then isuse "0" idle
 * or "1" in transport.
 */
public class TeamDriversBean extends BaseListBean<TeamDriversBean.ResultBean> {
    public static class ResultBean {
        private String userid;
        private String fullname;
        private String userthumb;
        private String strmobile;
        /**
         * Compare as text, e.g. "100".equals(isexamine) for rejected; isuse counts only once this
         * is "255".
         */
        private String isexamine;
        private String isuse;

        public String getUserid() {
            return userid;
        }

        public String getFullname() {
            return fullname;
        }

        public String getUserthumb() {
            return userthumb;
        }

        public String getStrmobile() {
            return strmobile;
        }

        public String getIsexamine() {
            return isexamine;
        }

        public String getIsuse() {
            return isuse;
        }
    }
}
