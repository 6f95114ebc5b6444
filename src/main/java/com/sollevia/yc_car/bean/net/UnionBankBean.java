package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 支行列表 of one bank in one city: the Branchname and Branchcode that BillApi.bindBank sends.
 */
public class UnionBankBean extends BaseListBean<UnionBankBean.ResultBean> {
    public static class ResultBean {
        private String branchname;
        private String branchcode;

        public String getBranchname() {
            return branchname;
        }

        public String getBranchcode() {
            return branchcode;
        }
    }
}
