/*
 * Declares the Retrofit endpoints for managing a fleet: its entry info, logo upload, member and
 * vehicle lists, member details and removal, and adding or deleting delivery lines. Every method
 * except teamInfo is a form-encoded POST, and teamInfo takes no arguments and posts no form
 * fields. The creating Retrofit instance's converter turns the paged member and vehicle lists into
 * TeamDriversBean and TeamCarsBean. Every other call returns the raw ResponseBody. Because the
 * calls return Observables, each request runs only once it is subscribed.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.TeamCarsBean;
import com.sollevia.yc_car.bean.net.TeamDriversBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Two removal endpoints take different inputs. delMember posts a FleetID and FormID pair to
 * UserFleet.aspx, and delUser posts only a UserID to UserFleetInfo.aspx, so the right one depends
 * on which identifiers the caller holds. uploadTeamLogo sends FleetThumb as an ordinary form
 * string rather than a multipart file, so the logo must already be a string value when the call is
 * made. addLine sends two province, city and county triples plus two remarks, and a null argument
 * removes that key from the form.
 */
public interface TeamApi {
    //车队信息入口
    @POST("userFleet.aspx?action=default")
    Observable<ResponseBody> teamInfo();

    //上传车队LOGO
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=upload")
    Observable<ResponseBody> uploadTeamLogo(
            @Field("FleetThumb")
                    String FleetThumb
    );

    //车队成员列表
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=driverlist")
    Observable<TeamDriversBean> memberList(
            @Field("strKeyword") String strKeyword,
            @Field("page") int page,
            @Field("pageSize") int pageSize
    );

    //车队车辆列表
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=vbehiclelist")
    Observable<TeamCarsBean> carList(
            @Field("strKeyword") String strKeyword,
            @Field("page") int page,
            @Field("pageSize") int pageSize
    );

    //移除成员
    @FormUrlEncoded
    @POST("UserFleet.aspx?action=deluser")
    Observable<ResponseBody> delMember(
            @Field("FleetID") String FleetID,
            @Field("FormID") String FormID
    );

    //车队成员资料
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=drivershow")
    Observable<ResponseBody> driverInfo(
            @Field("UserID") String UserID
    );

    //车队成员移除
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=del")
    Observable<ResponseBody> delUser(
            @Field("UserID") String UserID
    );

    /**
     * 车队路线设置
     *
     * @param LineMode      路线类型  单程 ， 往返
     * @param sProvince     起始城市
     * @param sCity
     * @param sCounty
     * @param eProvince     终点城市
     * @param eCity
     * @param eCounty
     * @param PriceRemark   大致路线（到X市经过Y市直达Z市）
     * @param strRemark     备注
     */
    //车队路线设置
    @FormUrlEncoded
    @POST("UserDeliveryLine.aspx?action=save")
    Observable<ResponseBody> addLine(
            @Field("LineMode") String LineMode,
            @Field("sProvince") String sProvince,
            @Field("sCity") String sCity,
            @Field("sCounty") String sCounty,
            @Field("eProvince") String eProvince,
            @Field("eCity") String eCity,
            @Field("eCounty") String eCounty,
            @Field("PriceRemark") String PriceRemark,
            @Field("strRemark") String strRemark
    );

    //车队路线删除
    @FormUrlEncoded
    @POST("UserDeliveryLine.aspx?action=del")
    Observable<ResponseBody> delLine(
            @Field("LineID") String LineID
    );
}
