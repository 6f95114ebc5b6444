/*
 * Declares the Retrofit endpoints for accounts and profiles: password and captcha login,
 * registration, password reset, leaving an organization, vehicle, driver and fleet verification,
 * opening a parts service, vehicle affiliation, fuel records, profile edits and feedback. Most
 * methods are form-encoded POSTs. The argument-free reads, such as getUserInfo, post with no body,
 * and uploadPhoto is the only multipart request. getAttachList and getPetrolDetail are converted
 * to AttachListBean and BillListBean, while the other calls return the raw ResponseBody, which
 * callers parse and must close. Requests run only when the returned Observable is subscribed.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.AttachListBean;
import com.sollevia.yc_car.bean.net.BillListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserApi {
    //登陆
    @FormUrlEncoded
    @POST("Login.aspx?action=start")
    Observable<ResponseBody> loginAccount(
            @Field("DeviceType") String DeviceType,
            @Field("DeviceCode") String DeviceCode,
            @Field("UserName") String username,
            @Field("Custom") String Custom,
            @Field("Password") String password
    );

    //验证码登录
    @FormUrlEncoded
    @POST("Login.aspx?action=mlogin")
    Observable<ResponseBody> codeLoginAccount(
            @Field("DeviceType") String DeviceType,
            @Field("DeviceCode") String DeviceCode,
            @Field("UserName") String username,
            @Field("Custom") String Custom,
            @Field("Captcha") String Captcha);

    //注册
    @FormUrlEncoded
    @POST("Register.aspx?action=start")
    Observable<ResponseBody> regAccount(
            @Field("DeviceType") String DeviceType,
            @Field("DeviceCode") String DeviceCode,
            @Field("UserName") String username,
            @Field("Password") String password,
            @Field("Nickname") String Nickname,
            @Field("UserModel") String UserModel,
            @Field("Custom") String Custom,
            @Field("Captcha") String captcha
    );

    //找回密码 (忘记密码)
    @FormUrlEncoded
    @POST("Login.aspx?action=resetpassword")
    Observable<ResponseBody> forgetPwd(
            @Field("UserName") String UserName,
            @Field("Captcha") String Captcha,
            @Field("Password") String Password
    );

    //退出组织
    @POST("User.aspx?action=dismiss")
    Observable<ResponseBody> dismissAccount();

    //车辆认证信息
    @POST("UserVehicleInfo.aspx?action=default")
    Observable<ResponseBody> getCarInfo();

    //司机认证信息
    @POST("UserDriverInfo.aspx?action=default")
    Observable<ResponseBody> getDriverInfo();

    //认证资料
    @POST("UserVehicle.aspx?action=default")
    Observable<ResponseBody> getVerInfo();

    //获取车队信息
    @POST("UserFleetInfo.aspx?action=default")
    Observable<ResponseBody> getTeamInfo();

    //用户认证信息（根据手机号）
    @FormUrlEncoded
    @POST("UserDriverInfo.aspx?action=default")
    Observable<ResponseBody> getDriverInfo(
            @Field("username") String username
    );

    /**
     * 自营 部件 认证信息
     */
    //获取开通服务
    @POST("UserParts.aspx?action=show")
    Observable<ResponseBody> getOpenInfo();

    //开通服务
    @FormUrlEncoded
    @POST("UserParts.aspx?action=save")
    Observable<ResponseBody> saveOpenInfo(
            @Field("Provincename") String Provincename,
            @Field("ProvinceCode") String ProvinceCode,
            @Field("Cityname") String Cityname,
            @Field("Citycode") String Citycode,
            @Field("Districtname") String Districtname,
            @Field("Districtcode") String Districtcode,
            @Field("Address") String Address,
            @Field("Alias") String Alias,
            @Field("ContactMobile") String ContactMobile,
            @Field("ContactName") String ContactName,
            @Field("ServicePhoneNo") String ServicePhoneNo,
            @Field("Email") String Email,
            @Field("LegalPerson") String LegalPerson,
            @Field("PrincipalMobile") String PrincipalMobile,
            @Field("PrincipalCertType") String PrincipalCertType,
            @Field("PrincipalCertNo") String PrincipalCertNo,
            @Field("PrincipalPerson") String PrincipalPerson,
            @Field("BussAuthNum") String BussAuthNum,
            @Field("CertPhotoA") String CertPhotoA,
            @Field("CertPhotoB") String CertPhotoB,
            @Field("LicensePhoto") String LicensePhoto,
            @Field("PrgPhoto") String PrgPhoto,
            @Field("IndustryLicensePhoto") String IndustryLicensePhoto,
            @Field("ShopPhoto") String ShopPhoto,
            @Field("ShopEntrancePhoto") String ShopEntrancePhoto,
            @Field("ShareholderName") String ShareholderName,
            @Field("ShareholderCertType") String ShareholderCertType,
            @Field("ShareholderCertNo") String ShareholderCertNo,
            @Field("ShareholderCertVld") String ShareholderCertVld,
            @Field("PrincipalCertVld") String PrincipalCertVld
    );


    /**
     * 用户车辆直连认证
     *
     * @param sVehicleModel
     * @param sVehicleLength
     * @param sVehicleWeight
     * @param VehicleThumb
     * @param SportsThumb
     * @param TransportThumb
     * @param VehicleDockingThumb1
     * @param VehicleDockingThumb2
     * @param VehicleDockingThumb3
     */
    //直连车辆认证申请
    @FormUrlEncoded
    @POST("UserVehicleInfo.aspx?action=save")
    Observable<ResponseBody> requestCarVer(
            @Field("sVehicleModel") String sVehicleModel,
            @Field("sVehicleLength") String sVehicleLength,
            @Field("sVehicleWeight") String sVehicleWeight,
            @Field("VehicleThumb") String VehicleThumb,
            @Field("SportsThumb") String SportsThumb,
            @Field("TransportThumb") String TransportThumb,
            @Field("VehicleDockingThumb1") String VehicleDockingThumb1,
            @Field("VehicleDockingThumb2") String VehicleDockingThumb2,
            @Field("VehicleDockingThumb3") String VehicleDockingThumb3
    );

    /**
     * 用户司机直连认证
     *
     * @param Fullname           姓名
     * @param Idnumber           身份证号
     * @param UserName           手机号
     * @param UserThumb          头像地址
     * @param FrontThumb         驾驶证-正本
     * @param EmblemThumb        驾驶证反面
     * @param DriversThumb       资格证照
     * @param EmploymentThumb   营运资格证
     */
    //直连司机认证申请
    @FormUrlEncoded
    @POST("UserDriverInfo.aspx?action=save")
    Observable<ResponseBody> requestDriverVer(
            @Field("Fullname") String Fullname,
            @Field("Idnumber") String Idnumber,
            @Field("UserName") String UserName,
            @Field("UserThumb") String UserThumb,
            @Field("FrontThumb") String FrontThumb,
            @Field("EmblemThumb") String EmblemThumb,
            @Field("DriversThumb") String DriversThumb,
            @Field("EmploymentThumb") String EmploymentThumb
    );

    /**
     * 车队认证资料递交
     * @param Fullname      车主姓名
     * @param Idnumber      车主身份证号
     * @param Fleetname     车队名称
     * @param FleetModel    车队模式
     * @param UserThumb     车主头像
     * @param FrontThumb    身份证人像面
     * @param EmblemThumb   身份证国徽面
     * @param LicenseThumb  车队营运许可证
     * @param TransportThumb    道路运输证
     */
    //车队认证资料递交
    @FormUrlEncoded
    @POST("UserFleetInfo.aspx?action=save")
    Observable<ResponseBody> requestTeamVer(
            @Field("Fullname") String Fullname,
            @Field("Idnumber") String Idnumber,
            @Field("Fleetname") String Fleetname,
            @Field("FleetModel") String FleetModel,
            @Field("UserThumb") String UserThumb,
            @Field("FrontThumb") String FrontThumb,
            @Field("EmblemThumb") String EmblemThumb,
            @Field("LicenseThumb") String LicenseThumb,
            @Field("TransportThumb") String TransportThumb
    );

    //车辆认证资料提交
    @FormUrlEncoded
    @POST("UserVehicle.aspx?action=save")
    Observable<ResponseBody> saveVerInfo(
            @Field("Fullname") String Fullname,
            @Field("IdNumber") String IdNumber,
            @Field("sVehicleModel") String sVehicleModel,
            @Field("sVehicleLength") String sVehicleLength,
            @Field("sVehicleWeight") String sVehicleWeight,
            @Field("SportsCode") String SportsCode,
            @Field("LicenseCode") String LicenseCode,
            @Field("transportCode") String transportCode,
            @Field("transportCompany") String transportCompany,
            @Field("HoldThumb") String HoldThumb,
            @Field("SportsThumb") String SportsThumb,
            @Field("transportThumb") String transportThumb,
            @Field("DriverThumb") String DriverThumb,
            @Field("HeadThumb") String HeadThumb,
            @Field("DriverCode") String DriverCode,
            @Field("sVehicleCategory") String sVehicleCategory,
            @Field("EmploymentCode") String EmploymentCode,
            @Field("EmploymentThumb") String EmploymentThumb,
            @Field("SideThumb") String SideThumb
    );

    //车辆挂靠信息
    @FormUrlEncoded
    @POST("Useraffiliation.aspx?action=save")
    Observable<ResponseBody> submitCarAttach(
            @Field("Fullname") String Fullname,
            @Field("UserMobile") String UserMobile,
            @Field("FrontThumb") String FrontThumb,
            @Field("EmblemThumb") String EmblemThumb,
            @Field("InspectionThumb") String InspectionThumb,
            @Field("RegistrationThumb") String RegistrationThumb,
            @Field("BuyinvoiceThumb") String BuyinvoiceThumb,
            @Field("InsuranceThumb") String InsuranceThumb,
            @Field("strAffiliation") String strAffiliation
    );

    //挂靠记录查询
    @FormUrlEncoded
    @POST("Useraffiliation.aspx?")
    Observable<AttachListBean> getAttachList(
            @Field("StarDate") String StarDate,
            @Field("EndDate") String EndDate,
            @Field("page") int page,
            @Field("pageSize") int pageSize
    );

    //获取用户信息
    @POST("User.aspx?action=default")
    Observable<ResponseBody> getUserInfo();

    /**
     * @param Mode      年份或者月份，默认年月进行查询
     * @param StartDate，EndDate  起始时间，结束时间,年(2019)，月(2019-06)
     */
    //加油（充电）记录查询
    @FormUrlEncoded
    @POST("userpetrol.aspx?action=default")
    Observable<BillListBean> getPetrolDetail(
            @Field("Mode") String Mode,
            @Field("StartDate") String StartDate,
            @Field("EndDate") String EndDate,
            @Field("page") int page,
            @Field("pageSize") int pageSize
    );

    //ID查询个人信息
    @FormUrlEncoded
    @POST("User.aspx?action=showMember")
    Observable<ResponseBody> getOtherInfo(
            @Field("UserID") String UserID
    );

    //保存头像(图片路径)
    @Multipart
    @POST("User.aspx?action=SaveThumb")
    Observable<ResponseBody> uploadPhoto(
            @Part List<MultipartBody.Part> parts
    );

    //保存昵称
    @FormUrlEncoded
    @POST("User.aspx?action=saveprofile")
    Observable<ResponseBody> saveProfile(
            @Field("Nickname") String Nickname
    );

    //修改手机(原手机，新手机，验证码)
    @FormUrlEncoded
    @POST("User.aspx?action=SaveMobile")
    Observable<ResponseBody> saveMobile(
            @Field("oldMobile") String oldMobile,
            @Field("strMobile") String strMobile,
            @Field("Captcha") String Captcha
    );

    //修改登陆密码(原密码，新密码，确认密码)
    @FormUrlEncoded
    @POST("User.aspx?action=SavePassword")
    Observable<ResponseBody> savePassword(
            @Field("oldPassword") String oldPassword,
            @Field("Password") String Password,
            @Field("SurePassword") String SurePassword
    );

    //设置支付密码(密码，确认密码，验证码类型，验证码)
    @FormUrlEncoded
    @POST("User.aspx?action=SavePasswordTo")
    Observable<ResponseBody> savePasswordTo(
            @Field("Password") String Password,
            @Field("PasswordToConfirm") String PasswordToConfirm,
            @Field("isCaptcha") String isCaptcha,
            @Field("Captcha") String Captcha
    );

    //意见反馈
    @FormUrlEncoded
    @POST("UserGuest.aspx?action=save")
    Observable<ResponseBody> ideaFeedback(
            @Field("strContext") String strContext
    );
}
