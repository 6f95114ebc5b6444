/*
 * Maps one page of price-change requests. Each item ties an order and a fare to the kind of change
 * and its state. It also carries two amounts, a remark and a time.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 改价申请列表. model "0" is a fuel card change, "1" a freight change;
 * affairs "0" waiting, "1" agreed, "2"/"100" refused.
 */
public class ChangeListBean extends BaseListBean<ChangeListBean.ResultBean> {
    public static class ResultBean {
        private String orderid;
        private String fareid;
        private String model;
        private String faremodel;
        /**
         * Refusal has two codes, "2" and "100", so a check for refused must accept both.
         */
        private String affairs;
        /**
         * Both amounts come as text such as "4.5" and must be parsed before any arithmetic; a
         * missing key leaves null.
         */
        private String lastamount;
        private String amount;
        private String remark;
        private String addtime;

        public String getOrderid() {
            return orderid;
        }

        public String getFareid() {
            return fareid;
        }

        public String getModel() {
            return model;
        }

        public String getFaremodel() {
            return faremodel;
        }

        public String getAffairs() {
            return affairs;
        }

        public String getLastamount() {
            return lastamount;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
