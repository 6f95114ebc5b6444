/*
 * Groups the app's shared server calls: SMS codes for login, registration and general use,
 * configuration and app-update queries, location reporting, image upload, the message centre,
 * company and contract lookups, and publishing, listing and deleting empty-truck offers. Each
 * method is a Retrofit POST returning an RxJava Observable. Reference-data lookups (truck lengths,
 * truck types, goods types), paged lists and uploads come back as typed beans, and the rest as a
 * raw ResponseBody that the caller parses and closes. Fixed parameters such as the config name,
 * device type and product type are baked into the query string, so those calls need no arguments.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.CarShapeBean;
import com.sollevia.yc_car.bean.net.CarSizeBean;
import com.sollevia.yc_car.bean.net.EmptyListBean;
import com.sollevia.yc_car.bean.net.GoodTypeBean;
import com.sollevia.yc_car.bean.net.HelpListBean;
import com.sollevia.yc_car.bean.net.MsgListBean;
import com.sollevia.yc_car.bean.net.UploadBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * uploadFiles is the only multipart call: each MultipartBody.Part in the list must already carry
 * its own form name and body because the Part annotation has none, and all parts go in one
 * request. Every other call with arguments is form-encoded under the listed field names. For
 * example, getHelpList(classId, 1, 20) posts ClassID, page=1 and pageSize=20 to news.aspx with
 * action=default. A null String argument leaves its field out. getConfig, updateApp, getMsgCount,
 * getCarSize, getCarShape and getGoodType post an empty body. getLoginMsg and getRegMsg send
 * strKey alongside the phone number.
 */
public interface CommonApi
{
    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("User.aspx?action=SendMobile")
    Observable<ResponseBody> getMsg(@Field("strMobile") String phone);

    /**
     * 配置信息
     */
    @POST("Often.aspx?action=config&configName=HWXml")
    Observable<ResponseBody> getConfig();

    /**
     * app升级
     */
    @POST("Edition.aspx?action=default&DeviceType=Android&ProductType=Driver")
    Observable<ResponseBody> updateApp();

    /**
     * 提交位置信息
     */
    @FormUrlEncoded
    @POST("user.aspx?action=position")
    Observable<ResponseBody> submitLoaction(@Field("positionX") String longtitude, @Field("positionY") String latitude, @Field("strProvince") String province, @Field("strCity") String city,
                                            @Field("strLocation") String locationInfo);

    /**
     * 登录短信验证码
     */
    @FormUrlEncoded
    @POST("Login.aspx?action=message")
    Observable<ResponseBody> getLoginMsg(@Field("UserName") String phone, @Field("strKey") String code);

    /**
     * 注册短信验证码
     */
    @FormUrlEncoded
    @POST("Register.aspx?action=message")
    Observable<ResponseBody> getRegMsg(@Field("Mobile") String phone, @Field("strKey") String code);


    /**
     * 上传图片
     */
    @Multipart
    @POST("fileUpload.aspx?action=saveMultiple")
    Observable<UploadBean> uploadFiles(@Part List<MultipartBody.Part> files);

    /**
     * 获取消息中心列表
     */
    @FormUrlEncoded
    @POST("pushCenter.aspx?action=default")
    Observable<MsgListBean> getMsgList(@Field("page") int page,@Field("pageSize") int pageSize);


    /**
     * 更新消息中心状态
     */
    @FormUrlEncoded
    @POST("pushCenter.aspx?action=display")
    Observable<ResponseBody> redMsg(@Field("PushID") String id);

    /**
     * 获取新消息个数
     */
    @POST("pushCenter.aspx?action=total")
    Observable<ResponseBody> getMsgCount();

    /**
     * 获取56企业信息
     */
    @FormUrlEncoded
    @POST("UserCompany.aspx?action=getinfo")
    Observable<ResponseBody> get56Company(@Field("UserID") String id);

    /**
     * 获取用户企业信息
     */
    @FormUrlEncoded
    @POST("UserHolder.aspx?action=getinfo")
    Observable<ResponseBody> getUserCompany(@Field("UserID") String id);

    /**
     * 确认联运合同
     */
    @FormUrlEncoded
    @POST("userCooked.aspx?action=confirm")
    Observable<ResponseBody> confirmContract(@Field("UserID") String id);

    /**
     * 拒绝联运合同
     */
    @FormUrlEncoded
    @POST("userCooked.aspx?action=confirmcancel")
    Observable<ResponseBody> cancelContract(@Field("UserID") String id);

    /**
     * 提交上级id
     */
    @FormUrlEncoded
    @POST("User.aspx?action=saveparent")
    Observable<ResponseBody> setParent(@Field("ParentID") String parentId);

    /**
     * 我的空车发布列表
     */
    @FormUrlEncoded
    @POST("CarSource.aspx?action=mine")
    Observable<EmptyListBean> getMyEmpty(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取帮助列表
     */
    @FormUrlEncoded
    @POST("news.aspx?action=default")
    Observable<HelpListBean> getHelpList(@Field("ClassID") String classId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取车长信息
     */
    @POST("SiteVehicle.aspx?action=vehiclelength")
    Observable<CarSizeBean> getCarSize();

    /**
     * 获取车型信息
     */
    @POST("SiteVehicle.aspx?action=default")
    Observable<CarShapeBean> getCarShape();

    /**
     * 获取货物类型
     */
    @POST("HWClass.aspx?action=default")
    Observable<GoodTypeBean> getGoodType();

    /**
     * 删除空车
     */
    @FormUrlEncoded
    @POST("CarSource.aspx?action=del")
    Observable<ResponseBody> delEmptyRecord(@Field("ID") String id);

    /**
     * 发布空车
     */
    @FormUrlEncoded
    @POST("CarSource.aspx?action=save")
    Observable<ResponseBody> relaseEmpty(@Field("StartCity") String start, @Field("EndCity") String end, @Field("sVehicleWeight") String carSize, @Field("SendDate") String date);
}
