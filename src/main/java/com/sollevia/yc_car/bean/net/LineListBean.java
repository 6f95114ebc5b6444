/*
 * Holds one page of a fleet's regular routes, each a ResultBean of text fields with getters only.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

import java.io.Serializable;

/**
 * 车队常跑线路. An item is passed whole to AddTeamLineActivity as the "data" extra.
 */
public class LineListBean extends BaseListBean<LineListBean.ResultBean> {
    /**
     * Serializable so GetOrderFragment can put a whole item into an Intent; every field is a
     * String, which keeps that working without further code.
     */
    public static class ResultBean implements Serializable {
        private String lineid;
        private String startcity;
        private String endcity;
        private String priceremark;
        private String strremark;

        public String getLineid() {
            return lineid;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getEndcity() {
            return endcity;
        }

        public String getPriceremark() {
            return priceremark;
        }

        public String getStrremark() {
            return strremark;
        }
    }
}
