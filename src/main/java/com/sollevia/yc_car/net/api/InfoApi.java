/*
 * Wraps the vehicle-information, insurance, banner and fuel-card endpoints as Retrofit POST calls
 * that return RxJava Observables. Every vehicle query goes to SinoiovAPI.aspx with a different
 * action, keyed by plate in LicenseCode, with plate colour or frame number where needed, a time
 * window in qryBtm and qryEtm for the track and route calls, and a passwordto value on all but
 * checkTruckExist and confirmSearchPay. The insurance calls cover config, paged listing,
 * submission, display and confirmation by saferid. Only insuranceList is decoded into a bean;
 * every other response is a raw ResponseBody for the caller to parse and close.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.InsuranceListBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * searchNumRoute and searchVinRoute post to the same vHisTrack24 action and differ only in the key
 * field, LicenseCode versus Framenumber. The confirm-style calls each pair an id with a captcha:
 * transferId for confirmSearchPay, saferid for confirmInsurance and TransferID for rechargeOilSMS.
 * submitInsurance adds isApp=1 to the query and sends eighteen form fields under their exact
 * names, including StarDate for the start time; a null argument omits its field.
 * getInsuranceConfig posts an empty body with configName fixed in the URL.
 */
public interface InfoApi {
    /**
     * 查询车辆是否存在
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=checkTruckExist")
    Observable<ResponseBody> checkTruckExist( @Field("LicenseCode") String id);

    /**
     * 获取车辆当前位置
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=vLastLocationV3")
    Observable<ResponseBody> lastLocation(@Field("LicenseCode") String id, @Field("passwordto") String pwd);

    /**
     * 车牌号历史轨迹
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=vHisTrack24")
    Observable<ResponseBody> searchNumRoute(@Field("LicenseCode") String id, @Field("passwordto") String pwd, @Field("qryBtm") String start, @Field("qryEtm") String end);

    /**
     * 校验车主
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=checkOwnerByVclNo")
    Observable<ResponseBody> checkOwner(@Field("LicenseCode") String licenseCode, @Field("ownerName") String ownerName, @Field("ownerPhone") String ownerPhone, @Field("passwordto") String pwd);

    /**
     * 确认查询费用
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=confirm")
    Observable<ResponseBody> confirmSearchPay(@Field("transferId") String transferId, @Field("Captcha") String captcha);

    /**
     * 车速时效分析
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=transTimeManageV2")
    Observable<ResponseBody> transTime(@Field("LicenseCode") String licenseCode, @Field("LicenseColor") String licenseColor, @Field("passwordto") String pwd);

    /**
     * 路径规划
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=routerPath")
    Observable<ResponseBody> routerPath(@Field("LicenseCode") String licenseCode, @Field("LicenseColor") String licenseColor, @Field("qryBtm") String start, @Field("qryEtm") String end, @Field("passwordto") String pwd);

    /**
     * 可视化历史轨迹
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=visualRoute")
    Observable<ResponseBody> visualRoute(@Field("LicenseCode") String licenseCode, @Field("LicenseColor") String licenseColor, @Field("qryBtm") String start, @Field("qryEtm") String end, @Field("startLonlat") String startLonlat, @Field("endLonlat") String endLonlat, @Field("passwordto") String pwd);

    /**
     * 车架号历史轨迹
     */
    @FormUrlEncoded
    @POST("SinoiovAPI.aspx?action=vHisTrack24")
    Observable<ResponseBody> searchVinRoute(@Field("Framenumber") String id, @Field("passwordto") String pwd, @Field("qryBtm") String start, @Field("qryEtm") String end);

    /**
     * 保险列表
     */
    @FormUrlEncoded
    @POST("orderSafer.aspx?action=default")
    Observable<InsuranceListBean> insuranceList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 保险配置
     */
    @POST("Often.aspx?action=config&configName=SaferXml")
    Observable<ResponseBody> getInsuranceConfig();

    /**
     * 提交保险信息
     */
    @FormUrlEncoded
    @POST("orderSafer.aspx?action=save&isApp=1")
    Observable<ResponseBody> submitInsurance(@Field("OrderKey") String orderKey, @Field("OrderID") String orderId, @Field("Safername") String insuranceType, @Field("Classname") String infoType,
                                             @Field("strTitle") String infoName, @Field("strWeight") String weight, @Field("strVolume") String volum, @Field("StartCity") String start,
                                             @Field("EndCity") String end, @Field("SaferAmount") String saferAmount, @Field("StarDate") String startTime, @Field("LicenseCode") String carId,
                                             @Field("sVehicleModel") String carMode, @Field("HolderModel") String ownerType, @Field("Holdername") String ownerName, @Field("HolderAddress") String ownerAddress,
                                             @Field("HolderCode") String userCode, @Field("passwordto") String pwd);

    /**
     * 获取保险信息
     */
    @FormUrlEncoded
    @POST("orderSafer.aspx?action=show")
    Observable<ResponseBody> getInsuranceInfo(@Field("saferid") String id);

    /**
     * 确认提交
     */
    @FormUrlEncoded
    @POST("orderSafer.aspx?action=confirm")
    Observable<ResponseBody> confirmInsurance(@Field("saferid") String id, @Field("captcha") String captcha);

    /**
     * 获取首页Banner
     */
    @FormUrlEncoded
    @POST("Advert.aspx?action=show")
    Observable<ResponseBody> getBanner(@Field("Advertname") String advertName);


    /**
     * 加油
     */
    @FormUrlEncoded
    @POST("Nucarf.aspx?action=apply")
    Observable<ResponseBody> rechargeOil(@Field("Amount") String amount, @Field("PasswordTo") String pwd);

    /**
     * 加油确认短信
     */
    @FormUrlEncoded
    @POST("Nucarf.aspx?action=confirm")
    Observable<ResponseBody> rechargeOilSMS(@Field("TransferID") String tid, @Field("Captcha") String captcha);
}
