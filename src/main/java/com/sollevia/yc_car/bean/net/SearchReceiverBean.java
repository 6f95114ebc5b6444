/*
 * Holds the receivers a search found; each ResultBean gives the account name used to add the
 * receiver, and the full name, mobile and avatar shown alongside it.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 收货人搜索结果. username is the account the receiver is added by.
 */
public class SearchReceiverBean extends BaseListBean<SearchReceiverBean.ResultBean> {
    public static class ResultBean {
        private String username;
        private String fullname;
        private String strmobile;
        private String thumb;

        public String getUsername() {
            return username;
        }

        public String getFullname() {
            return fullname;
        }

        public String getStrmobile() {
            return strmobile;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
