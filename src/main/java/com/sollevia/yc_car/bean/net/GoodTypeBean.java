/*
 * Maps one page of cargo classes; each item holds only the class name offered in the filter.
 */
package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 货物类型列表 for the goods filter.
 */
public class GoodTypeBean extends BaseListBean<GoodTypeBean.ResultBean> {
    public static class ResultBean {
        private String classname;

        public String getClassname() {
            return classname;
        }
    }
}
