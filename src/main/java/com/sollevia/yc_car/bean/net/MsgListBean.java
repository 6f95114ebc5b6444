/*
 * Holds one page of push messages; each ResultBean names its push kind, a target model with its
 * parameters, the text, the read flag and the time.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 消息列表. isread "0" is unread; gotoparams is a JSON object sent as text.
 */
public class MsgListBean extends BaseListBean<MsgListBean.ResultBean> {
    public static class ResultBean {
        private String pushid;
        private String pushmodel;
        private String gotomodel;
        /**
         * Stays a String here, so it has to go through a JSON parser before any parameter can be
         * read.
         */
        private String gotoparams;
        private String strcontext;
        private String isread;
        private String addtime;

        public String getPushid() {
            return pushid;
        }

        public String getPushmodel() {
            return pushmodel;
        }

        public String getGotomodel() {
            return gotomodel;
        }

        public String getGotoparams() {
            return gotoparams;
        }

        public String getStrcontext() {
            return strcontext;
        }

        public String getIsread() {
            return isread;
        }

        /**
         * The only setter in these list beans, so a screen can change the read flag of a loaded
         * item in place without reloading the page.
         */
        public void setIsread(String isread) {
            this.isread = isread;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
