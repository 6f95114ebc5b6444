/*
 * Declares the Retrofit POST calls for consignees. UserReceiver.aspx handles the binding relation:
 * search, driver list, bind, unbind, and agreeing to or rejecting a request. Each of the binding
 * actions sends an id together with a PasswordTo value. orderReceiver.aspx manages the user's
 * receiver list: adding by phone, a paged list, setting the default and deleting by ReceiverId.
 * Only the search, driver and receiver lists decode into beans; the rest return a raw
 * ResponseBody.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.OrderReceiverBean;
import com.sollevia.yc_car.bean.net.ReceiverDriverBean;
import com.sollevia.yc_car.bean.net.SearchReceiverBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getReceiverInfo posts an empty body. Field names differ between calls and are sent exactly as
 * written: bind and unbind use FormID, while agree, reject, setDefault and del use ReceiverId.
 * setDefault passes isDefault as a String, and a null String omits its field.
 */
public interface ReceiverApi {
    /**
     * 收货人信息
     */
    @POST("UserReceiver.aspx?action=default")
    Observable<ResponseBody> getReceiverInfo();

    /**
     *  搜索收货人
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=search")
    Observable<SearchReceiverBean> searchReceiver(@Field("strKeyword")String key,@Field("page")int page,@Field("pageSize")int pageSize);

    /**
     *  司机列表
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=this")
    Observable<ReceiverDriverBean> receiverDriver(@Field("isFast")String type,@Field("page")int page,@Field("pageSize")int pageSize);

    /**
     *  取消绑定
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=remove")
    Observable<ResponseBody> unBindReceiver(@Field("FormID")String id,@Field("PasswordTo")String pwd);

    /**
     * 同意
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=confirm")
    Observable<ResponseBody> agreeRequest(@Field("ReceiverId")String id,@Field("PasswordTo")String pwd);

    /**
     * 拒绝
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=dismiss")
    Observable<ResponseBody> cancelRequest(@Field("ReceiverId")String id,@Field("PasswordTo")String pwd);

    /**
     * 确认绑定
     */
    @FormUrlEncoded
    @POST("UserReceiver.aspx?action=save")
    Observable<ResponseBody> setReceiver(@Field("FormID")String id,@Field("PasswordTo")String pwd);

    /**
     * 添加收货人
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=save")
    Observable<ResponseBody> setOrderReceiver(@Field("username")String phone,@Field("PasswordTo")String pwd);

    /**
     * 获取收货人列表
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=default")
    Observable<OrderReceiverBean> orderReceivers(@Field("page")int page, @Field("pageSize")int pageSize);

    /**
     * 更新默认收货人
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=editsave")
    Observable<ResponseBody> setDefault(@Field("ReceiverId")String id,@Field("username")String phone,@Field("isDefault")String isDefault);

    /**
     * 删除收货人
     */
    @FormUrlEncoded
    @POST("orderReceiver.aspx?action=del")
    Observable<ResponseBody> del(@Field("ReceiverId")String id);
}
