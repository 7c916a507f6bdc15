/*
 * Drives the login screen: it validates input, requests SMS codes and runs a 60-second resend
 * countdown, and performs SMS-code, password, WeChat and QQ logins through LoginModel. Each
 * successful server login saves the returned UserBean with UserSession.saveLoginState and hands it
 * to loginIm. loginIm signs in to the NIM AuthService and picks the next screen from a loginType
 * string ("0" password, "1" SMS code, "2" third party) and the bean's result code. Third-party
 * logins first go through ThirdPartyAuthHelper, whose result arrives in authListener. The
 * countdown timer is presenter state shared by sendSmsCode and onDestroy.
 */
package com.valberix.mobile.android.ui.pager.login;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import app.session.UserSession;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.login.UserBean;
import com.valberix.mobile.android.ui.pager.BindMobileNum.BindMobileNumActivty;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.setpassword.SetPasswordActivity;

import java.util.Map;

/**
 * 登录模块的业务控制类
 */

public class LoginPresenter extends MvpPresenter<LoginView, LoginModel> {

    /**
     * Length of the resend countdown: the timer below runs 60 * 1000 ms with a tick every 1000 ms.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * One timer for the presenter's lifetime. sendSmsCode starts it after a successful send, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms remaining is shown as 59.
            int seconds = (int) (millisUntilFinished / 1000);
            view.updateCountdown(seconds);
        }

        @Override
        public void onFinish() {
            view.onCountdownFinish();
        }
    };

    /**
     * 构造方法
     */
    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    protected LoginModel createModel() {
        return new LoginModel();
    }

    /**
     * Called by every loginIm path that ends on the home screen.
     */
    public void goHome() {
        HomeActivity.checkProfileAndNavigate();
    }

    /**
     * 发送验证码
     * @param phone 手机号
     * @return 是否成功
     */
    public boolean sendSmsCode(String phone, String country) {
        // Returns false only for an empty phone, and then no request is made. True only means the
        // request was issued; the result arrives later in onNext or onFailure.
        if (TextUtils.isEmpty(phone)) {
            Logger.e(ColorUtils.getString(R.string.err_mobile_empty));
            return false;
        }

        subscribe(model.checkVerifyCode(phone, country), new RxSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult result) {
                // 发送成功，等待短信和验证码
                view.updateCountdown(COUNTDOWN_SECONDS);
                // The view is set to the full 60 at once, before the timer's own ticks take over
                // the display.
                countDownTimer.start();

                view.hideLoading();
                Logger.e(result.getMsg());
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the loading indicator is hidden, but the view is given no error.
                view.hideLoading();
            }
        });
        return true;
    }

    /**
     * 验证码登录
     */
    public boolean loginByCode(final String mobile, String password, String countryCode) {
        // Mobile and code must both be non-empty. Each empty case logs a message and returns false
        // without a request.
        if (TextUtils.isEmpty(mobile)) {
            Logger.e(ColorUtils.getString(R.string.err_mobile_empty));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Logger.e(ColorUtils.getString(R.string.err_verify_empty));
            return false;
        }

        subscribe(model.loginByVerifyCode(mobile, password, countryCode), new RxSubscriber<UserBean>() {
            @Override
            public void onNext(UserBean loginInfo) {
                // The view learns of success before the session is saved and the IM login starts.
                // Loading stays visible until loginIm's callback hides it.
                view.onLoginSuccess();

                // The typed mobile is written into the bean so the saved session records the
                // account used to sign in.
                loginInfo.setAccountNum(mobile);
                UserSession.saveLoginState(loginInfo);

                // Type "1" makes loginIm open password setup on code 30001 (first use) or go home
                // on code 200.
                loginIm(loginInfo, null, "1");
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
                view.hideLoading();
            }
        });
        return true;
    }

    /**
     * Same flow as loginByCode, but through the password endpoint. Its loginType "0" sends the
     * user home after the IM attempt, whatever the result code.
     */
    public boolean loginByPassword(final String mobile, String password) {
        if (TextUtils.isEmpty(mobile)) {
            Logger.e("账号为空");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            Logger.e(ColorUtils.getString(R.string.err_verify_empty));
            return false;
        }

        subscribe(model.loginByPassword(mobile, password), new RxSubscriber<UserBean>() {
            @Override
            public void onNext(UserBean data) {
                view.onLoginSuccess();
                data.setAccountNum(mobile);
                UserSession.saveLoginState(data);
                loginIm(data, null, "0");
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
                view.hideLoading();
            }
        });

        return true;
    }

    /**
     *  微信登录
     */
    public void weixinLogin(Activity activity) {
        // A new helper is made per call. The authorization result comes back through authListener,
        // not through this method.
        ThirdPartyAuthHelper authHelper = new ThirdPartyAuthHelper();
        authHelper.authorize(activity, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * QQ 登录
     */
    public void qqLogin(Activity activity) {
        // Marks permission as granted in the Tencent SDK before the QQ authorization request
        // starts.
        Tencent.setIsPermissionGranted(true);
        ThirdPartyAuthHelper authHelper = new ThirdPartyAuthHelper();
        authHelper.authorize(activity, SHARE_MEDIA.QQ, authListener);
    }

    //第三方登录友盟通道授权登录回调
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // Chooses the server lookup by platform: WeChat logs in with the "unionid" entry of data,
        // QQ with "openid", and any other platform does nothing. Both branches keep the whole data
        // map. On success it goes to loginIm, and on code 30003 (no bound phone) it goes to the
        // phone-binding screen.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //授权成功
            Logger.log("http_third_map===" + data);

            if (platform == SHARE_MEDIA.WEIXIN) { // 微信授权
                final String unionId = data.get("unionid");

                subscribe(model.loginByUnionId(unionId), new RxSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        // Unlike the phone logins, the view is given the platform id instead of a
                        // plain success call.
                        view.onWeixinLogin(unionId);
                        UserSession.saveLoginState(userBean);
                        loginIm(userBean, data, "2");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Logger.log("http_  weixin登录失败==" + code + "--message=" + message);
                        // 未绑定手机号
                        if (code == 30003) {
                            // The second argument is "0" for this WeChat branch and "1" in the QQ
                            // branch.
                            BindMobileNumActivty.startWithThirdInfo(data, "0");
                        }
                        // The error is still shown and loading hidden after the binding screen is
                        // started.
                        view.showError(code, message);
                        view.hideLoading();

                    }
                });

            } else if (platform == SHARE_MEDIA.QQ) { // qq授权
                // Same flow as the WeChat branch, keyed by the QQ openid.
                final String openId = data.get("openid");

                subscribe(model.loginByOpenId(openId), new RxSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean userBean) {
                        view.onQqLogin(openId);
                        UserSession.saveLoginState(userBean);
                        loginIm(userBean, data, "2");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Logger.log("http_  qq登录失败==" + code + "--message=" + message);
                        // 未绑定手机号
                        if (code == 30003) {
                            BindMobileNumActivty.startWithThirdInfo(data, "1");
                        }
                        view.showError(code, message);
                        view.hideLoading();
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization errors and cancellations are only logged; no request is made and the
            // view is not notified.
            Logger.e("失败:" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Logger.e("取消");
        }

    };

    /**
     * Logs in to the IM service with the bean's NIM account and token, then routes the user.
     * Success and failure route the same way: "0" always goes home, and "1" opens password setup
     * on 30001 or goes home on 200. "2" goes home on 200 and does nothing on 30003. Any other code
     * leaves the user on the current screen.
     */
    public void loginIm(final UserBean userBean, Map<String, String> thirdInfo, final String loginType) {
        String account = userBean.getNimAccid();
        final String token = userBean.getNimToken();
        // Captured up front so the callback routes on the result code of the original server
        // login.
        final int resultCode = userBean.getCode();

        // 创建登录信息
        LoginInfo loginInfo = new LoginInfo(account, token);
        Logger.log("IM account==" + account);

        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.log("IM  云信IM登录成功");
                view.hideLoading();

                // IM credentials are stored in the session only on success, taken from the
                // LoginInfo the SDK returns.
                UserSession.setNimAccount(param.getAccount());
                UserSession.setNimToken(param.getToken());

                if ("0".equals(loginType)) {
                    goHome();
                } else if ("1".equals(loginType)) {
                    if (resultCode == 30001) {
                        // 首次使用
                        SetPasswordActivity.launchForLogin(true);
                    } else if (resultCode == 200) {
                        goHome();
                    }
                } else if ("2".equals(loginType)) {
                    if (resultCode == 30003) {
                        // 未绑定手机号

                    } else if (resultCode == 200) {
                        goHome();
                    }

                }

            }

            @Override
            public void onFailed(int code) {
                // Reads the same code from the bean again, so it matches resultCode above.
                int resultCode = userBean.getCode();
                view.hideLoading();
                Logger.log("IM  云信IM登录失败="+resultCode);

                if ("0".equals(loginType)) {
                    goHome();
                } else if ("1".equals(loginType)) {
                    if (resultCode == 30001) {
                        // 首次使用
                        SetPasswordActivity.launchForLogin(true);
                    } else if (resultCode == 200) {
                        goHome();
                    }
                } else if ("2".equals(loginType)) {
                    if (resultCode == 30003) {
                        // 未绑定手机号

                    } else if (resultCode == 200) {
                        goHome();
                    }

                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.log("IM  云信IM登录异常=" + exception);
                // An exception is treated as a failure with code -1, so it routes exactly like
                // onFailed.
                onFailed(-1);

            }
        };
        // The call returns at once; hiding the loader and navigating happen in the callback.
        NIMClient.getService(AuthService.class).login(loginInfo)
                .setCallback(callback);
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so no tick or finish call reaches the view after the presenter is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
