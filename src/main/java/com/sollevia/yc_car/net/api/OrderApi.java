/*
 * Defines the order-workflow endpoints. They cover listing and counting orders, details, taking or
 * refusing a load, cancelling and deleting, and confirming loading and arrival with a position.
 * They also cover splitting into child orders, logs and tracks, damage records, contracts,
 * ratings, fare changes, receipts and appeals, plus a parallel telms set on tmssystem.aspx. Each
 * is a Retrofit POST returning an RxJava Observable that runs the request on subscription. Paged
 * lists and tracks are decoded into beans; everything else yields a raw ResponseBody that the
 * caller must parse and close. Field names are sent exactly as written, so OrderID, orderid and
 * orderId are distinct keys.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.ChangeListBean;
import com.sollevia.yc_car.bean.net.ChildOrdersBean;
import com.sollevia.yc_car.bean.net.ContractListBean;
import com.sollevia.yc_car.bean.net.ExceptionListBean;
import com.sollevia.yc_car.bean.net.LocationListBean;
import com.sollevia.yc_car.bean.net.LogListBean;
import com.sollevia.yc_car.bean.net.MoreCommentBean;
import com.sollevia.yc_car.bean.net.MyCommentBean;
import com.sollevia.yc_car.bean.net.OrderListBean;
import com.sollevia.yc_car.bean.net.OrderLogsBean;
import com.sollevia.yc_car.bean.net.SendOrderBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Both orderInfo overloads post to order.aspx with action=show; the second adds subid for a child
 * order. confirmLoading and confirmArrived send action as a form field rather than in the query,
 * so the caller's string selects the server action. confirmChange and refuseChange substitute type
 * into the path, so type OrderFare.aspx gives OrderFare.aspx?action=confirm. logList and
 * getOrderLog post identical fields to OrderDaily.aspx but decode into different beans.
 * sendOrderList fixes shippermodel in its query string. divideChildOrder carries the whole split
 * as one SubXml string.
 */
public interface OrderApi
{
    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("order.aspx?action=shipment")
    Observable<OrderListBean> orderList(@Field("isFast") String isFast, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 订单数量统计
     */
    @FormUrlEncoded
    @POST("Order.aspx?action=computer")
    Observable<ResponseBody> orderCountInfo(@Field("userModel") String type);

    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("order.aspx?action=show")
    Observable<ResponseBody> orderInfo(@Field("OrderID") String orderId);

    /**
     * 子订单详情
     */
    @FormUrlEncoded
    @POST("order.aspx?action=show")
    Observable<ResponseBody> orderInfo(@Field("OrderID") String orderId, @Field("subid") String subId);

    /**
     * 抢单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=straight")
    Observable<ResponseBody> acceptOrder(@Field("ShipperID") String shipperId, @Field("ContractorID") String contractorId, @Field("DriverID") String driverId, @Field("VehicleID") String carId, @Field("OrderAmount") String orderAmount);

    /**
     * 拒绝货源
     */
    @FormUrlEncoded
    @POST("offer.aspx?action=dismiss")
    Observable<ResponseBody> refuseOrder(@Field("shipperId") String shipperId);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=cancel")
    Observable<ResponseBody> cancelOrder(@Field("OrderID") String orderId);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=del")
    Observable<ResponseBody> delOrder(@Field("OrderID") String orderId);

    /**
     * 确认装货
     */
    @FormUrlEncoded
    @POST("order.aspx")
    Observable<ResponseBody> confirmLoading(@Field("action") String action, @Field("OrderID") String orderId, @Field("SubID") String subId, @Field("PositionX") String x, @Field("PositionY") String y, @Field("strLocation") String location);

    /**
     * 确认到达
     */
    @FormUrlEncoded
    @POST("order.aspx")
    Observable<ResponseBody> confirmArrived(@Field("action") String action, @Field("OrderID") String orderId, @Field("SubID") String subId, @Field("PositionX") String x, @Field("PositionY") String y, @Field("strLocation") String location);

    /**
     * 获取子订单列表
     */
    @FormUrlEncoded
    @POST("order.aspx?action=showdistribute")
    Observable<ChildOrdersBean> getChildOrder(@Field("orderid") String orderId, @Field("page") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 拆单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=distribute")
    Observable<ResponseBody> divideChildOrder(@Field("OrderID") String orderId, @Field("SubXml") String subXml);

    /**
     * 订单日志
     */
    @FormUrlEncoded
    @POST("OrderDaily.aspx")
    Observable<OrderLogsBean> logList(@Field("orderid") String orderid, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 订单轨迹
     */
    @FormUrlEncoded
    @POST("orderLine.aspx")
    Observable<LocationListBean> getLocationList(@Field("orderid") String orderid, @Field("SubID") String subId);


    /**
     * 异常记录
     */
    @FormUrlEncoded
    @POST("OrderDamage.aspx?action=default")
    Observable<ExceptionListBean> getDamages(@Field("orderid") String id, @Field("page") int pageIndex, @Field("pageSize") int countPerPage);

    /**
     * 合同列表
     */
    @FormUrlEncoded
    @POST("OrderContract.aspx?action=default")
    Observable<ContractListBean> getContractList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 查看我的评价
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=getmyevalu")
    Observable<MyCommentBean> getMyComment(@Field("page") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 查看所有评价
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=gethzevaluate")
    Observable<MoreCommentBean> getMoreComment(@Field("UserID") String userId, @Field("page") int pageIndex, @Field("pageSize") int count);

    /**
     * 查看运单评价
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=show")
    Observable<ResponseBody> getEvaluateInfo(@Field("orderid") String id, @Field("UserID") String uId);

    /**
     * 提交运单评价
     */
    @FormUrlEncoded
    @POST("Evaluate.aspx?action=save")
    Observable<ResponseBody> submitEvaluate(@Field("orderid") String orderid, @Field("UserID") String uid, @Field("StarNumber") String star, @Field("strTags") String tags,
                                            @Field("strContext") String context);

    /**
     * 同意异常记录
     */
    @FormUrlEncoded
    @POST("OrderDamage.aspx?action=agree")
    Observable<ResponseBody> confirmDamages(@Field("damageid") String damageid);

    /**
     * 拒绝异常记录
     */
    @FormUrlEncoded
    @POST("OrderDamage.aspx?action=disagree")
    Observable<ResponseBody> refuseDamages(@Field("damageid") String damageid);

    /**
     * 司机变更金额
     */
    @FormUrlEncoded
    @POST("OrderFare.aspx?action=save")
    Observable<ResponseBody> changeAmount(@Field("orderid") String id, @Field("fareModel") String driverModel, @Field("Amount") String amount, @Field("Remark") String remark);

    /**
     * 变更历史列表
     */
    @FormUrlEncoded
    @POST("OrderFare.aspx?action=driverfare")
    Observable<ChangeListBean> changeList(@Field("orderid") String id, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 我的变更历史
     */
    @FormUrlEncoded
    @POST("OrderFare.aspx?action=history")
    Observable<ChangeListBean> myChangeList(@Field("orderid") String id, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 同意变更
     */
    @FormUrlEncoded
    @POST("{type}?action=confirm")
    Observable<ResponseBody> confirmChange(@Path("type") String type, @Field("OrderID") String id, @Field("FareId") String fareId);

    /**
     * 拒绝变更
     */
    @FormUrlEncoded
    @POST("{type}?action=dismiss")
    Observable<ResponseBody> refuseChange(@Path("type") String type, @Field("OrderID") String id, @Field("FareId") String fareId);

    /**
     * 发单列表
     */
    @FormUrlEncoded
    @POST("huoyuan.aspx?action=default&shippermodel=\u5b9a\u5411")
    Observable<SendOrderBean> sendOrderList(@Field("page") int page, @Field("pageSize") int pageSize);


    /**
     * 订单日志列表
     */
    @FormUrlEncoded
    @POST("OrderDaily.aspx")
    Observable<LogListBean> getOrderLog(@Field("orderid") String orderid, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 提交大件扩展信息
     */
    @FormUrlEncoded
    @POST("order.aspx?action=savescort")
    Observable<ResponseBody> submitBigInfo(@Field("OrderID") String id, @Field("BulkGoodsInfo") String content);

    /**
     * 修改收货人
     */
    @FormUrlEncoded
    @POST("order.aspx?action=saveReceiver")
    Observable<ResponseBody> setOrderReceiver(@Field("orderId") String orderId, @Field("ReceiverID") String ReceiverId);

    /**
     * 上传回单
     */
    @FormUrlEncoded
    @POST("order.aspx?action=receipt")
    Observable<ResponseBody> uploadOrderTicket(@Field("OrderID") String orderId,@Field("strReceipt") String receipt);

    /**
     * 订单申诉
     */
    @FormUrlEncoded
    @POST("Complaint.aspx?action=save")
    Observable<ResponseBody> orderAppeal(@Field("OrderID") String orderId, @Field("strMobile") String phone, @Field("strContext")String content);


    /**
     * telms订单日志
     */
    @FormUrlEncoded
    @POST("TMSSystem.aspx?action=getdaily")
    Observable<LogListBean> getTmsLog(@Field("orderid") String orderid, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * telms获取运单轨迹
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=getlines")
    Observable<LocationListBean> getTmsLocationList(@Field("orderid") String id);

    /**
     * telms回单
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=receipt")
    Observable<ResponseBody> uploadTmsOrderTicket(@Field("OrderID") String orderId, @Field("strReceipt") String receipt);

    /**
     * telms订单详情
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=show")
    Observable<ResponseBody> tmsOrderInfo(@Field("OrderID") String orderId);

    /**
     * telms确认接受货源
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=saveorder")
    Observable<ResponseBody> confirmTmsOrder(@Field("shipperId")String id);

    /**
     * telms拒绝接受货源
     */
    @FormUrlEncoded
    @POST("TMSSystem.aspx?action=cancelshipper")
    Observable<ResponseBody> refuseTmsOrder(@Field("shipperId")String id);

    /**
     * telms确认装货
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=saveload")
    Observable<ResponseBody> confirmTmsLoading(@Field("OrderID") String id, @Field("PositionX") String x, @Field("PositionY") String y, @Field("strLocation") String location);

    /**
     * telms确认到达
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=savearrive")
    Observable<ResponseBody> confirmTmsArrived(@Field("OrderID") String id, @Field("PositionX") String x, @Field("PositionY") String y, @Field("strLocation") String location);


    /**
     * telms取消订单
     */
    @FormUrlEncoded
    @POST("tmssystem.aspx?action=cancel")
    Observable<ResponseBody> cancelTmsOrder(@Field("OrderID") String id);
}
