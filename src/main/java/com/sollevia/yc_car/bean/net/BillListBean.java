/*
 * Maps one page of freight or fuel-card entries: direction, amount, remark, mode and time, each as
 * the text under the JSON key of the same name.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 运费流水 / 油卡明细. affairs "1" is income, anything else an outgoing amount.
 */
public class BillListBean extends BaseListBean<BillListBean.ResultBean> {
    public static class ResultBean {
        /**
         * Compared as text with "1", so null or any other value counts as outgoing.
         */
        private String affairs;
        private String amount;
        private String remark;
        private String mode;
        private String addtime;

        public String getAffairs() {
            return affairs;
        }

        public String getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getMode() {
            return mode;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
