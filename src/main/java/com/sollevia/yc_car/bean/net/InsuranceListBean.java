/*
 * Holds one page of insurance application records, each a ResultBean of text fields with getters
 * only. affairs carries the state code given below, the route, cargo and plate fields describe the
 * insured shipment, and both amounts stay strings, so any arithmetic on them needs parsing first.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 投保记录. affairs "0" applying, "1" insured, "100" rejected.
 */
public class InsuranceListBean extends BaseListBean<InsuranceListBean.ResultBean> {
    public static class ResultBean {
        private String safercode;
        /**
         * A string code, so checks must use equals with the exact text, such as "1", never a
         * numeric or == comparison.
         */
        private String affairs;
        private String startcity;
        private String endcity;
        private String strweight;
        private String strvolume;
        private String classname;
        private String licensecode;
        /**
         * Both amounts are text; parse before summing or comparing, since as strings "10" sorts
         * before "9".
         */
        private String serviceamount;
        private String saferamount;
        private String addtime;

        public String getSafercode() {
            return safercode;
        }

        public String getAffairs() {
            return affairs;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getEndcity() {
            return endcity;
        }

        public String getStrweight() {
            return strweight;
        }

        public String getStrvolume() {
            return strvolume;
        }

        public String getClassname() {
            return classname;
        }

        public String getLicensecode() {
            return licensecode;
        }

        public String getServiceamount() {
            return serviceamount;
        }

        public String getSaferamount() {
            return saferamount;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
