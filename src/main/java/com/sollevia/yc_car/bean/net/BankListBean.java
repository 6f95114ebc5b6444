/*
 * Maps one page of bound bank cards: each item's id, bank name and account number, read as text
 * from the JSON keys of the same names.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 已绑定银行卡列表.
 */
public class BankListBean extends BaseListBean<BankListBean.ResultBean> {
    public static class ResultBean {
        private String bankid;
        private String bankname;
        private String bankaccount;

        public String getBankid() {
            return bankid;
        }

        public String getBankname() {
            return bankname;
        }

        public String getBankaccount() {
            return bankaccount;
        }
    }
}
