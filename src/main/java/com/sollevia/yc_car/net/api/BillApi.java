/*
 * Declares the Retrofit endpoints for the freight ledger, the user's bank cards and withdrawals.
 * Each method returns an RxJava Observable that performs its POST when subscribed. Paged lists and
 * the branch lookup are decoded into typed beans. Card binding, deletion, withdrawal, bank-name
 * and recharge calls hand back the raw ResponseBody, which the caller must parse and close. Paths
 * are relative, so each is resolved against the base URL of the Retrofit instance that creates
 * this interface; the action selector rides in the query string and the arguments go in the form
 * body.
 */
package com.sollevia.yc_car.net.api;

import com.sollevia.yc_car.bean.net.BankListBean;
import com.sollevia.yc_car.bean.net.BillListBean;
import com.sollevia.yc_car.bean.net.UnionBankBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods marked FormUrlEncoded send each Field argument as a form pair under the exact,
 * case-sensitive name shown, so BankId in withdraw and bankid in delBank are different keys.
 * Retrofit drops a pair whose String value is null, so an unset card detail in bindBank is absent
 * rather than sent empty. The page and pageSize ints are primitives and are always sent.
 * getBankName and getRechargeInfo post with no body at all.
 */
public interface BillApi{
    /**
     * 运费流水
     */
    @FormUrlEncoded
    @POST("useramount.aspx?action=default")
    Observable<BillListBean> billList(@Field("Mode") String state, @Field("StartDate") String startDate, @Field("EndDate") String endDate, @Field("page") int page,
                                      @Field("pageSize") int pageSize);

    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("userbank.aspx")
    Observable<BankListBean> bankList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 获取银行名
     */
    @POST("userbank.aspx?action=query")
    Observable<ResponseBody> getBankName();

    /**
     * 获取所在银行的所有支行信息
     */
    @FormUrlEncoded
    @POST("userbank.aspx?action=getbranch")
    Observable<UnionBankBean> getUnion(@Field("Bankname") String bankName, @Field("Provincename") String province, @Field("Cityname") String city);

    /**
     * 提交银行卡信息
     */
    @FormUrlEncoded
    @POST("Userbank.aspx?action=save")
    Observable<ResponseBody> bindBank(@Field("Bankname") String bankName, @Field("AccountType") String type, @Field("BankAccount") String bankNum, @Field("Holdername") String bankOwner,
                                      @Field("Provincename") String bankProvince, @Field("Provincecode") String provinceId, @Field("Cityname") String bankCity, @Field("Citycode") String cityId, @Field("Branchname") String bankBranch,
                                      @Field("CertType") String certType, @Field("CertNo") String carId, @Field("CardHolderAddress") String bankAddress, @Field("Branchcode") String branchId, @Field("usermobile") String phone);

    /**
     * 充值返回字段
     */
    @POST("Rechargeable.aspx?action=bank")
    Observable<ResponseBody> getRechargeInfo();

    /**
     * 提现申请
     */
    @FormUrlEncoded
    @POST("useralipay.aspx?action=save")
    Observable<ResponseBody> withdraw(@Field("BankId") String bankId, @Field("PasswordTo") String pwd, @Field("Amount") String amount);

    /**
     * 删除银行卡信息
     */
    @FormUrlEncoded
    @POST("userbank.aspx?action=del")
    Observable<ResponseBody> delBank(@Field("bankid") String bankId);

}
