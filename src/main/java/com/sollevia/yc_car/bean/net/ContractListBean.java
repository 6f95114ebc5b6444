package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 合同列表. shipperinfo is a JSON object sent as text, read for "scity" and "ecity".
 */
public class ContractListBean extends BaseListBean<ContractListBean.ResultBean> {
    public static class ResultBean {
        private String orderkey;
        private String shipperinfo;
        private String addtime;

        public String getOrderkey() {
            return orderkey;
        }

        public String getShipperinfo() {
            return shipperinfo;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
