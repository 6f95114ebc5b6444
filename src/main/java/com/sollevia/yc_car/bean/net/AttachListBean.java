/*
 * Maps one page of affiliation applications: the application, its answered state and the reply
 * text, each read as a JSON string.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 车辆挂靠申请列表. isreply "0" means not answered yet.
 */
public class AttachListBean extends BaseListBean<AttachListBean.ResultBean> {
    public static class ResultBean {
        private String straffiliation;
        /**
         * Checked as text, so a missing key gives null rather than "0".
         */
        private String isreply;
        private String replycontent;

        public String getStraffiliation() {
            return straffiliation;
        }

        public String getIsreply() {
            return isreply;
        }

        public String getReplycontent() {
            return replycontent;
        }
    }
}
