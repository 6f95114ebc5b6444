/*
 * Declares the Retrofit endpoints for freight listings and offers: several listing pages, a
 * targeted listing, detail lookups, taking an order, and placing, listing and deleting offers.
 * Each method becomes a form-encoded POST whose path, including its fixed action query, is
 * resolved against the base URL of the Retrofit instance that builds the proxy. Calls return
 * RxJava Observables, so no request is sent until a caller subscribes. Four methods have their
 * replies converted to GoodsListBean or MyPriceBean by that instance's converter, and the rest
 * return the raw ResponseBody for the caller to parse and close.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.GoodsListBean;
import com.sollevia.yc_car.bean.net.MyPriceBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SourceApi {
    //货源列表
    @FormUrlEncoded
    @POST("huoyuan.aspx?action=default")
    Observable<GoodsListBean> goodsList(
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("StartCity") String startCity,
            @Field("EndCity") String endCity,
            @Field("strKeyword") String strKeyword,
            @Field("sVehicleModel") String sVehicleModel,
            @Field("sVehicleLength") String sVehicleLength,
            @Field("positionX") String positionX,
            @Field("positionY") String positionY,
            @Field("isBulkGoods") String isBulkGoods
    );

    //定向货源列表
    @FormUrlEncoded
    @POST("huoyuan.aspx?action=default&shippermodel=定向")
    Observable<GoodsListBean> sendOrderList(
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("positionX") String positionX,
            @Field("positionY") String positionY
    );

    //获取货源
    @FormUrlEncoded
    @POST("order.aspx?action=savefast")
    Observable<ResponseBody> getSource(
            @Field("shipperid") String shipperId,
            @Field("PasswordTo") String PasswordTo
    );

    //抢单
    @FormUrlEncoded
    @POST("Offer.aspx?action=save")
    Observable<ResponseBody> submitMoney(
            @Field("shipperid") String shipperid,
            @Field("Amount") String Amount,
            @Field("Remark") String Remark
    );

    //货源详情
    @FormUrlEncoded
    @POST("huoyuan.aspx?action=show")
    Observable<ResponseBody> goodsDetail(
            @Field("shipperId") String shipperId
    );

    //我的报价
    @FormUrlEncoded
    @POST("offer.aspx?action=this")
    Observable<MyPriceBean> offerList(
            @Field("page") int page,
            @Field("pageSize") int pageSize
    );

    //我的报价，删除报价
    @FormUrlEncoded
    @POST("offer.aspx?action=del")
    Observable<ResponseBody> delOffer(
            @Field("OfferID") String OfferID
    );

    //tms系统 货源详情
    @FormUrlEncoded
    @POST("TMSSystem.aspx?action=getshipperdetail")
    Observable<ResponseBody> goodsTMsDetail(
            @Field("shipperId") String shipperId
    );

    //货源列表
    @FormUrlEncoded
    @POST("HuoYuan.aspx?action=findgoods")
    Observable<GoodsListBean> goodsFindList(
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("positionX") String positionX,
            @Field("positionY") String positionY
    );
}
