/*
 * Holds one page of the user's collecting receivers; each ResultBean gives the id used by the
 * default and delete calls, the name, mobile, avatar and default flag.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 代收人列表. isdefault "1" marks the default one; receiverid is what ReceiverApi.setDefault
 * and del take.
 */
public class OrderReceiverBean extends BaseListBean<OrderReceiverBean.ResultBean> {
    public static class ResultBean {
        private String receiverid;
        private String formname;
        private String formmobile;
        private String formthumb;
        /**
         * Text flag; a "1".equals(isdefault) test treats null or any other value as not default.
         */
        private String isdefault;

        public String getReceiverid() {
            return receiverid;
        }

        public String getFormname() {
            return formname;
        }

        public String getFormmobile() {
            return formmobile;
        }

        public String getFormthumb() {
            return formthumb;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
