/*
 * Holds one page of orders as flat ResultBeans of text fields. Which route fields are filled
 * depends on where the order came from, so code reading an item checks whether tmsorderid is set
 * and then reads either the flat city and cargo fields or the JSON text in shipperinfo. State
 * codes sit in affairs and isexception and are compared as strings.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 订单列表. affairs is the order state ("0" to load, "1" on the way, "2" delivered, "3"
 * unsettled, "255" done); isexception "1" marks an exception order. Orders from the TMS carry
 * tmsorderid and the route fields on the item; other orders carry them in shipperinfo, a JSON
 * object sent as text (scity, scounty, sprovince, spositionx, spositiony, the same with e, classname,
 * strweight, strvolume, startdate, starttime, enddate, endtime). chsnumber is an integer as text.
 */
public class OrderListBean extends BaseListBean<OrderListBean.ResultBean> {
    public static class ResultBean {
        private String orderid;
        private String subid;
        private String tmsorderid;
        private String orderkey;
        private String ordermodel;
        /**
         * Text code: compare with equals, e.g. "255".equals(affairs) for a finished order; ==
         * would test object identity, not the text.
         */
        private String affairs;
        /**
         * Only "1" marks an exception, so under a "1".equals test both null and any other value
         * read as a normal order.
         */
        private String isexception;
        private String userid;
        private String contractorid;
        private String driverid;
        private String fleetid;
        private String drivername;
        private String drivermobile;
        private String vehiclecode;
        /**
         * JSON text holding the route, cargo and time fields for orders not from the TMS; it must
         * be parsed before use, while TMS orders carry the same data in the flat fields below.
         */
        private String shipperinfo;
        private String receiptinfo;
        private String isreceipt;
        private String eatetoholder;
        /**
         * Integer as text: Integer.parseInt("3") gives 3, but null, empty or decimal text throws,
         * so callers must guard the parse.
         */
        private String chsnumber;
        /**
         * Amount as text; parse before arithmetic.
         */
        private String petrolamount;
        /**
         * From here down are the flat route and cargo fields that TMS orders fill; for other
         * orders shipperinfo holds this data instead.
         */
        private String startcity;
        private String endcity;
        private String scity;
        private String scounty;
        private String ecity;
        private String ecounty;
        private String classname;

        public String getOrderid() {
            return orderid;
        }

        public String getSubid() {
            return subid;
        }

        public String getTmsorderid() {
            return tmsorderid;
        }

        public String getOrderkey() {
            return orderkey;
        }

        public String getOrdermodel() {
            return ordermodel;
        }

        public String getAffairs() {
            return affairs;
        }

        public String getIsexception() {
            return isexception;
        }

        public String getUserid() {
            return userid;
        }

        public String getContractorid() {
            return contractorid;
        }

        public String getDriverid() {
            return driverid;
        }

        public String getFleetid() {
            return fleetid;
        }

        public String getDrivername() {
            return drivername;
        }

        public String getDrivermobile() {
            return drivermobile;
        }

        public String getVehiclecode() {
            return vehiclecode;
        }

        public String getShipperinfo() {
            return shipperinfo;
        }

        public String getReceiptinfo() {
            return receiptinfo;
        }

        public String getIsreceipt() {
            return isreceipt;
        }

        public String getEatetoholder() {
            return eatetoholder;
        }

        public String getChsnumber() {
            return chsnumber;
        }

        public String getPetrolamount() {
            return petrolamount;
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
    }
}
