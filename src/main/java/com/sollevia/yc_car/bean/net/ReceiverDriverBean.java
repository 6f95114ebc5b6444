/*
 * Holds one page of drivers bound to a receiver, or of pending bind requests; each ResultBean
 * gives the record id, the driver's nickname, mobile, avatar and request time, all as text with
 * getters only.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 收货人绑定的司机 / 绑定请求. receiverid is what ReceiverApi.agreeRequest and cancelRequest
 * take.
 */
public class ReceiverDriverBean extends BaseListBean<ReceiverDriverBean.ResultBean> {
    public static class ResultBean {
        private String receiverid;
        private String nickname;
        private String strmobile;
        private String thumb;
        private String addtime;

        public String getReceiverid() {
            return receiverid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStrmobile() {
            return strmobile;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
