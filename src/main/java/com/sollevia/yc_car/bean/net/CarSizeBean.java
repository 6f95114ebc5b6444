package com.sollevia.yc_car.bean.net;

import com.sollevia.yc_car.bean.BaseListBean;

/**
 * 车长列表 for the goods filter: result is a plain list of lengths such as "9.6".
 */
public class CarSizeBean extends BaseListBean<String> {
}
