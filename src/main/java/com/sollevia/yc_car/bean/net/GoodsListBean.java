/*
 * Maps one page of goods offers together with the server's total count. Each item describes the
 * shipper and contacts, the route by city and county, the cargo, the vehicle asked for, the dates
 * and the amounts offered. Every item value is a JSON string, while record alone is a JSON int, so
 * a missing record reads as 0 rather than null. Load-more decides when to stop from the returned
 * list, not from record.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 货源列表 (hall, directed and found goods). record is the total count on the server.
 * distance is a number as text in km; svehiclelength "0" means any length; isoffer "1"
 * means the driver has already quoted; tmsshipperid is empty for personal goods.
 */
public class GoodsListBean extends BaseListBean<GoodsListBean.ResultBean> {
    /**
     * Total on the server, not the size of result: for example, record 57 with 20 items per page
     * means three pages, the last one holding 17.
     */
    private int record;

    public int getRecord() {
        return record;
    }

    public static class ResultBean {
        private String shipperid;
        /**
         * Empty text marks personal goods. A missing key gives null instead, so check for null
         * before calling isEmpty.
         */
        private String tmsshipperid;
        private String shippertype;
        private String huozhuname;
        private String huozhuthumb;
        private String strmobile;
        private String controllmobile;
        private String dscontrolmobile;
        private String startcity;
        private String endcity;
        private String scity;
        private String scounty;
        private String ecity;
        private String ecounty;
        private String classname;
        private String strweight;
        private String strvolume;
        private String svehiclemodel;
        /**
         * "0" is a wildcard for any length, so a length filter must let it match every value; a
         * "9.6" truck still fits.
         */
        private String svehiclelength;
        /**
         * Kilometres as text, e.g. "12.5". Parse it as a number before sorting, since string order
         * puts "100" before "20".
         */
        private String distance;
        private String startdate;
        private String starttime;
        private String enddate;
        /**
         * The amount, petrol amount and receipt amount are separate text values, e.g. "3000",
         * "500" and "200". Any total must parse each one, and a missing key leaves null.
         */
        private String amount;
        private String petrolamount;
        private String receiptamount;
        private String isoffer;
        private String addtime;

        public String getShipperid() {
            return shipperid;
        }

        public String getTmsshipperid() {
            return tmsshipperid;
        }

        public String getShippertype() {
            return shippertype;
        }

        public String getHuozhuname() {
            return huozhuname;
        }

        public String getHuozhuthumb() {
            return huozhuthumb;
        }

        public String getStrmobile() {
            return strmobile;
        }

        public String getControllmobile() {
            return controllmobile;
        }

        public String getDscontrolmobile() {
            return dscontrolmobile;
        }

        public String getStartcity() {
            return startcity;
        }

        public String getEndcity() {
            return endcity;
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

        public String getDistance() {
            return distance;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getAmount() {
            return amount;
        }

        public String getPetrolamount() {
            return petrolamount;
        }

        public String getReceiptamount() {
            return receiptamount;
        }

        public String getIsoffer() {
            return isoffer;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
