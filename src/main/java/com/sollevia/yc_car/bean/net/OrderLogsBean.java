/*
 * Holds one page of an order's log lines, each a text entry with its time; unlike LogListBean it
 * carries no operator name.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 订单日志列表, newest first.
 */
public class OrderLogsBean extends BaseListBean<OrderLogsBean.ResultBean> {
    public static class ResultBean {
        private String strcontext;
        private String addtime;

        public String getStrcontext() {
            return strcontext;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
