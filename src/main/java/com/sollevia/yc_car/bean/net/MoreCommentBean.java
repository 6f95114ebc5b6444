/*
 * Holds one page of reviews left for a user; each ResultBean gives the reviewer's name and avatar,
 * the rating, the text, tags and time.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 评价列表 of one user. starnumber is a number as text, e.g. "4.5".
 */
public class MoreCommentBean extends BaseListBean<MoreCommentBean.ResultBean> {
    public static class ResultBean {
        private String formname;
        private String thumb;
        /**
         * Parse before use as a number, e.g. Float.parseFloat("4.5"); null or empty text would
         * throw.
         */
        private String starnumber;
        private String strcontext;
        private String strtags;
        private String addtime;

        public String getFormname() {
            return formname;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStarnumber() {
            return starnumber;
        }

        public String getStrcontext() {
            return strcontext;
        }

        public String getStrtags() {
            return strtags;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
