/*
 * Maps one page of cargo-damage claims on an order: claim id, order key, shipper name, claimed
 * amount, remark and state, each as JSON text.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 货损理赔列表 of one order. affairs "0" waiting, "1" agreed, "100" refused;
 * damageid is what OrderApi.confirmDamages / refuseDamages take.
 */
public class ExceptionListBean extends BaseListBean<ExceptionListBean.ResultBean> {
    public static class ResultBean {
        private String damageid;
        private String orderkey;
        private String shippername;
        private String damageamout;
        private String damageremark;
        /**
         * Only "0" means still waiting. A check for a settled claim has to test "1" and "100",
         * since any other text, or null, is neither.
         */
        private String affairs;

        public String getDamageid() {
            return damageid;
        }

        public String getOrderkey() {
            return orderkey;
        }

        public String getShippername() {
            return shippername;
        }

        public String getDamageamout() {
            return damageamout;
        }

        public String getDamageremark() {
            return damageremark;
        }

        public String getAffairs() {
            return affairs;
        }
    }
}
