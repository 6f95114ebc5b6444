/*
 * Holds one page of the driver's quotes, each a ResultBean of text fields: the shipper's name and
 * avatar, the route split into start city and county and end city and county, the cargo class with
 * weight and volume, the wanted vehicle model and length, and the quoted amount. MyPriceFragment
 * lists these items and withdraws one by its offerid.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 我的报价. offerid is what SourceApi.delOffer takes.
 */
public class MyPriceBean extends BaseListBean<MyPriceBean.ResultBean> {
    public static class ResultBean {
        /**
         * Read by MyPriceFragment from the row at the tapped position and sent as the only
         * argument of the delete call.
         */
        private String offerid;
        private String fullname;
        private String thumb;
        private String scity;
        private String scounty;
        private String ecity;
        private String ecounty;
        private String classname;
        private String strweight;
        private String strvolume;
        private String svehiclemodel;
        private String svehiclelength;
        /**
         * The quoted price as text; parse it before any arithmetic.
         */
        private String amount;
        private String addtime;

        public String getOfferid() {
            return offerid;
        }

        public String getFullname() {
            return fullname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getScity() {
            return scity;
        }

        public String getScounty() {
            return scounty;
        }

        public String getEcity() {
            return ecity;
        }

        public String getEcounty() {
            return ecounty;
        }

        public String getClassname() {
            return classname;
        }

        public String getStrweight() {
            return strweight;
        }

        public String getStrvolume() {
            return strvolume;
        }

        public String getSvehiclemodel() {
            return svehiclemodel;
        }

        public String getSvehiclelength() {
            return svehiclelength;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
