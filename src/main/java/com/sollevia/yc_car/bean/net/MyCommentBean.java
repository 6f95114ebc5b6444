/*
 * Holds one page of reviews the user received, plus a total count that sits beside the page list
 * rather than inside it.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 我收到的评价. record is the total count. starnumber is a number as text.
 */
public class MyCommentBean extends BaseListBean<MyCommentBean.ResultBean> {
    /**
     * A primitive, so if the reply never sets it the count reads 0, not null.
     */
    private int record;

    public int getRecord() {
        return record;
    }

    public static class ResultBean {
        private String nickname;
        private String thumb;
        /**
         * Text as in MoreCommentBean; parse it before using it as a rating.
         */
        private String starnumber;
        private String strcontext;
        private String strtags;
        private String addtime;

        public String getNickname() {
            return nickname;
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
