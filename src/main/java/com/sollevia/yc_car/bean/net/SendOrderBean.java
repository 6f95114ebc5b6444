package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 发单列表: the same goods items as GoodsListBean, from the same directed-goods call.
 */
public class SendOrderBean extends BaseListBean<GoodsListBean.ResultBean> {
}
