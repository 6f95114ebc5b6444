/*
 * Holds one page of help or news entries; each ResultBean carries a title, a thumbnail path and a
 * time, all as text with getters only.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 帮助 / 资讯列表.
 */
public class HelpListBean extends BaseListBean<HelpListBean.ResultBean> {
    public static class ResultBean {
        private String strtitle;
        private String thumb;
        private String addtime;

        public String getStrtitle() {
            return strtitle;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
