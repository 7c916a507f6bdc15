/*
 * Declares the account HTTP endpoints as a Retrofit interface. Each method maps to one server path
 * and returns an RxJava Observable of HttpResult, so no request is sent until that Observable is
 * subscribed. Methods marked @FormUrlEncoded send their @Field arguments as form fields named by
 * the annotations, not by the Java parameter names; methods without it send no form body. Results
 * typed HttpResult<UserBean> carry the signed-in user, while bare HttpResult results declare no
 * payload. Every call that takes a mobile number also takes a country code.
 */
package app.account.api;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.CountryCodeBean;
import com.valberix.mobile.android.bean.login.BaseInfoStatusBean;
import com.valberix.mobile.android.bean.login.UserBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Package-private, so only code in app.account.api, such as AccountService, can create or call it.
 */
interface AccountApi {

    /**
     * Lost-password reset under the self path: the mobile, new password, code and country code are
     * all sent as form fields. resetPassword below sends no mobile at all.
     */
    @FormUrlEncoded
    @POST("/asite/mod325/user/self/resetPasswd4lose.do")
    Observable<HttpResult> resetPasswordByMobile(@Field("mobile") String mobile,
        @Field("passwd") String passwd,
        @Field("validcode") String validcode,
        @Field("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("/asite/mod325/user/account/resetPasswd.do")
    Observable<HttpResult> resetPassword(@Field("passwd") String passwd,
        @Field("validcode") String validcode);

    /**
     * The login code is sent under the field name attedcode, not validcode as in the other
     * code-checking calls. The Java parameter usertype is sent as userType.
     */
    @FormUrlEncoded
    @POST("/asite/mod325/user/self/loginBycode.do")
    Observable<HttpResult<UserBean>> loginByCode(@Field("mobile") String mobile,
        @Field("attedcode") String attedcode,
        @Field("countryCode") String countryCode,
        @Field("channel") String channel,
        @Field("userType") String usertype);

    @FormUrlEncoded @POST("/asite/mod325/user/attedcode/validate4lose.do") Observable<HttpResult>
    validateLoseCode(
        @Field("mobile") String mobile, @Field("validcode") String validcode,
        @Field("countryCode") String countryCode);

    @FormUrlEncoded @POST("/asite/mod325/user/account/bindMobile.do") Observable<HttpResult>
    bindMobile(
        @Field("mobile") String mobile, @Field("validcode") String validcode,
        @Field("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("/asite/mod325/user/account/rebindMobile.do")
    Observable<HttpResult> rebindMobile(@Field("mobile") String mobile,
        @Field("validcode") String validcode,
        @Field("countryCode") String countryCode);

    @GET("/asite/conf/const/fetchCallCodeList.do")
    Observable<HttpResult<CountryCodeBean>> fetchCountryCodes();

    @POST("/asite/user/self/getUserAuthStatus.do") Observable<HttpResult<BaseInfoStatusBean>>
    getAuthStatus();

    //获取登录后用户的个人信息
    @POST("/asite/user/account/overview.do")
    Observable<HttpResult<UserBean>> getOverview();

    @FormUrlEncoded
    @POST("/asite/user/third/loginBywx.do")
    Observable<HttpResult<UserBean>> loginByWechat(@Field("userType") String usertype,
        @Field("unionid") String unionid);

    @FormUrlEncoded
    @POST("/asite/user/self/login.do")
    Observable<HttpResult<UserBean>> login(@Field("passport") String passport,
        @Field("passwd") String passwd,
        @Field("userType") String usertype);

    /**
     * Twelve String fields are bound by position, so a swapped pair of arguments would still
     * compile. Callers must pass values in exactly this order.
     */
    @FormUrlEncoded @POST("/asite/mod325/user/third/bindMobile.do")
    Observable<HttpResult<UserBean>> bindThirdMobile(@Field("mobile") String mobile,
        @Field("validcode") String validcode,
        @Field("countryCode") String countryCode,
        @Field("userType") String userType,
        @Field("thirdType") String thirdType,
        @Field("unionid") String unionid,
        @Field("openid") String openid,
        @Field("wxName") String wxName,
        @Field("qqName") String qqName,
        @Field("headPic") String headPic,
        @Field("userSex") String usersex,
        @Field("channel") String channel);

    @POST("/asite/user/self/logout.do")
    Observable<HttpResult> logout();

    @FormUrlEncoded @POST("/asite/mod325/user/attedcode/send4bind.do")
    Observable<HttpResult> sendBindCode(@Field("mobile") String mobile,
        @Field("countryCode") String countryCode);

    @FormUrlEncoded @POST("/asite/user/third/mergeAccount.do")
    Observable<HttpResult<UserBean>> mergeThirdAccount(@Field("mobile") String mobile,
        @Field("choose") String choose);

    @POST("/asite/mod325/user/attedcode/send4resetPwd.do")
    Observable<HttpResult> sendResetPasswdCode();

    @FormUrlEncoded @POST("/asite/mod325/user/attedcode/send4rebind.do")
    Observable<HttpResult> sendRebindCode(@Field("mobile") String mobile,
        @Field("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("/asite/user/self/loginByticket.do")
    Observable<HttpResult<UserBean>> loginByTicket();

    @FormUrlEncoded @POST("/asite/mod325/user/attedcode/send4lose.do")
    Observable<HttpResult> sendLoseCode(@Field("mobile") String mobile,
        @Field("countryCode") String countryCode);

    /**
     * The single argument, named passUuid here, is sent under the field name passwd.
     */
    @FormUrlEncoded
    @POST("/asite/user/self/setPasswd.do")
    Observable<HttpResult> setPassword(
        @Field("passwd") String passUuid
    );

    @FormUrlEncoded @POST("/asite/mod325/user/attedcode/send4login.do")
    Observable<HttpResult> sendLoginCode(@Field("mobile") String mobile,
        @Field("countryCode") String countryCode);

    @FormUrlEncoded
    @POST("/asite/user/third/loginByqq.do")
    Observable<HttpResult<UserBean>> loginByQq(
        @Field("userType") String userType,
        @Field("openid") String openid);

}
