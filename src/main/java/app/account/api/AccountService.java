/*
 * Exposes each account call as a static void method that takes plain values plus a
 * ResponseCallback; results reach the caller only through that callback. Each method builds its
 * Observable from one shared AccountApi instance and hands it to RequestHelper. request is used
 * where the callback is typed to the payload inside HttpResult, such as UserBean. requestBean is
 * used where the callback is typed to the whole HttpResult. Some form fields are filled here
 * rather than by the caller: the user type is read from UserSession or AppKeys at call time, and
 * the channel is fixed to "4".
 */
package app.account.api;

import static app.net.http.RequestHelper.request;
import static app.net.http.RequestHelper.requestBean;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import net.norrevo.RetrofitClient;
import com.valberix.mobile.android.bean.CountryCodeBean;
import com.valberix.mobile.android.bean.login.BaseInfoStatusBean;
import com.valberix.mobile.android.bean.login.UserBean;

import net.norrevo.callback.ResponseCallback;

import app.session.AppKeys;
import app.session.UserSession;

public class AccountService {

    /**
     * Created once when the class initializes and shared by all methods.
     * RetrofitClient.getInstance() must therefore be usable before any AccountService method is
     * first called.
     */
    private final static AccountApi api = RetrofitClient.getInstance().createService(AccountApi.class);

    public static void getOverview(ResponseCallback<UserBean> callback) {
        request(api.getOverview(), callback);
    }

    /**
     * The caller's ten values are forwarded in order. The service inserts
     * UserSession.getUserType() after countryCode and appends the channel "4" last. The headicon
     * value is the one sent as headPic.
     */
    public static void bindThirdMobile(String mobile, String validcode, String countryCode,
        String thirdtype, String unionid, String openid, String wxname, String qqname,
        String headicon, String usersex, ResponseCallback<UserBean> callback) {
        request(api.bindThirdMobile(mobile, validcode, countryCode,
            UserSession.getUserType(),
            thirdtype,
            unionid,
            openid,
            wxname,
            qqname,
            headicon,
            usersex,
            "4"), callback);
    }

    public static void getAuthStatus(ResponseCallback<BaseInfoStatusBean> callback) {
        request(api.getAuthStatus(), callback);
    }

    public static void fetchCountryCodes(ResponseCallback<CountryCodeBean> callback) {
        request(api.fetchCountryCodes(), callback);
    }

    /**
     * Fills channel with "4" and userType from AppKeys. loginByQq, loginByWechat and
     * bindThirdMobile read userType from UserSession instead.
     */
    public static void loginByCode(String mobile, String validcode, String countryCode,
        ResponseCallback<UserBean> callback) {
        request(
            api.loginByCode(mobile, validcode, countryCode, "4", AppKeys
                .getUserType()),
            callback);
    }

    public static void login(String passport, String passwd,
        ResponseCallback<UserBean> callback) {
        request(api.login(passport, passwd, AppKeys.getUserType()), callback);
    }

    /**
     * The openid is the only value from the caller; userType is read from UserSession each time
     * this runs.
     */
    public static void loginByQq(String openid, ResponseCallback<UserBean> callback) {
        request(api.loginByQq(
            UserSession.getUserType(),
            openid), callback);
    }

    public static void loginByTicket(ResponseCallback<UserBean> callback) {
        request(api.loginByTicket(), callback);
    }

    public static void loginByWechat(String unionid, ResponseCallback<UserBean> callback) {
        request(api.loginByWechat(UserSession.getUserType(), unionid), callback);
    }

    /**
     * Uses requestBean because logout declares no payload type, so the callback is typed to
     * HttpResult itself.
     */
    public static void logout(ResponseCallback<HttpResult> callback) {
        requestBean(api.logout(), callback);
    }

    /**
     * The second argument, named coose here, is sent as the choose field.
     */
    public static void mergeThirdAccount(String mobile, String coose,
        ResponseCallback<UserBean> callback) {
        request(api.mergeThirdAccount(mobile, coose), callback);
    }

    public static void resetPassword(String passwd, String validcode,
        ResponseCallback<HttpResult> callback) {
        requestBean(api.resetPassword(passwd, validcode), callback);
    }

    /**
     * pwd and code are sent as the passwd and validcode fields.
     */
    public static void resetPasswordByMobile(String mobile, String pwd, String code,
        String countryCode,
        ResponseCallback<HttpResult> callback) {
        requestBean(api.resetPasswordByMobile(mobile, pwd, code, countryCode), callback);
    }

    public static void sendBindCode(String mobile, String countryCode,
        ResponseCallback<HttpResult> callback) {
        requestBean(api.sendBindCode(mobile, countryCode), callback);
    }

    public static void sendLoginCode(String mobile, String countryCode,
        ResponseCallback<HttpResult> callback) {
        requestBean(api.sendLoginCode(mobile, countryCode), callback);
    }

    public static void sendLoseCode(String mobile, String countryCode,
        ResponseCallback<HttpResult> callback) {
        requestBean(api.sendLoseCode(mobile, countryCode), callback);
    }

    public static void sendResetPasswdCode(ResponseCallback<HttpResult> callback) {
        requestBean(api.sendResetPasswdCode(), callback);
    }

    public static void sendRebindCode(String mobile, String countryCode,
        ResponseCallback<HttpResult> callback) {
        requestBean(api.sendRebindCode(mobile, countryCode), callback);
    }

    public static void bindMobile(String mobile,
        String validcode, String countryCode, ResponseCallback<HttpResult> callback) {
        requestBean(api.bindMobile(mobile, validcode, countryCode), callback);
    }

    public static void rebindMobile(String mobile,
        String validcode, String countryCode, ResponseCallback<HttpResult> callback) {
        requestBean(api.rebindMobile(mobile, validcode, countryCode), callback);
    }

    public static void setPassword(String passwd, ResponseCallback<HttpResult> callback) {
        requestBean(api.setPassword(passwd), callback);
    }

    public static void validateLoseCode(String mobile, String validcode, String countryCode,
        ResponseCallback<HttpResult> callback) {
        requestBean(api.validateLoseCode(mobile, validcode, countryCode), callback);
    }
}
