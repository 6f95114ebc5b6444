/*
 * Declares two Retrofit POST calls for delivery routes: a paged list filtered by user id and
 * LineMode, decoded into a bean, and deletion by LineID, which returns a raw body.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.LineListBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LineApi{
    /**
     * 路线列表
     */
    @FormUrlEncoded
    @POST("UserDeliveryLine.aspx?action=default")
    Observable<LineListBean> routeList(@Field("userid") String userId, @Field("LineMode") String mode, @Field("page") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 删除路线
     */
    @FormUrlEncoded
    @POST("UserDeliveryLine.aspx?action=del")
    Observable<ResponseBody> delLine(@Field("LineID") String lineId);

}
