/*
 * Holds one page of an order's log entries; each ResultBean gives who acted, what was recorded and
 * when, as text.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 订单日志, newest first.
 */
public class LogListBean extends BaseListBean<LogListBean.ResultBean> {
    public static class ResultBean {
        private String operatename;
        private String strcontext;
        private String addtime;

        public String getOperatename() {
            return operatename;
        }

        public String getStrcontext() {
            return strcontext;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
