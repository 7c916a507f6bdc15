/*
 * Drives the bind-phone flow. It asks the model for an SMS bind code and tells the view to start
 * its countdown. bindMobile turns the third-party profile map into a bind request. A bind result
 * with code 30002 goes straight to the merge page; any other code first logs into the NIM IM
 * service through loginIm, then routes by the result code. A 60-second CountDownTimer is held for
 * the view and cancelled in onDestroy.
 */
package com.valberix.mobile.android.ui.pager.BindMobileNum;

import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.os.CountDownTimer;
import android.text.TextUtils;

import app.session.UserSession;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.bean.login.UserBean;
import com.valberix.mobile.android.ui.pager.home.HomeActivity;
import com.valberix.mobile.android.ui.pager.mergeAccount.MergeAccountActivity;
import com.valberix.mobile.android.ui.pager.setpassword.SetPasswordActivity;

import java.util.Map;

public class BindMobileNumPresenter extends MvpPresenter<BindMobileNumView, BindMobileNumModel> {
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Ticks every second over 60 seconds and reports whole seconds by integer division, so 59400
     * ms left gives 59.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            int remainSeconds = (int) (millisUntilFinished / 1000);
            view.showCountdown(remainSeconds);
        }

        @Override
        public void onFinish() {
            view.onCountdownFinished();
        }
    };

    public BindMobileNumPresenter(BindMobileNumView v) {
        super(v);
    }

    @Override
    protected BindMobileNumModel createModel() {
        return new BindMobileNumModel();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super so no tick or finish reaches the view after destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Returns false for null or empty input without any request. Otherwise it subscribes and
     * returns true at once, before the result arrives. Success and error 20005 both show the
     * countdown from 60, and every outcome hides loading.
     */
    public boolean sendMobileCode(String mobile, String countryCode) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        subscribe(model.sendSmsCode(mobile, countryCode), new RxSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult userBean) {
                Logger.e(userBean.getMsg());
                view.hideLoading();
                view.showCountdown(COUNTDOWN_SECONDS);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (errorCode == 20005) {
                    view.showCountdown(COUNTDOWN_SECONDS);
                }
                view.hideLoading();
            }
        });
        return true;
    }

    public boolean getVerifyCode(String mobile, String countryCode) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // Asks for a bind code for the number, as sendMobileCode does.
        subscribe(model.sendSmsCode(mobile,countryCode), new RxSubscriber<HttpResult>() {
            @Override
            public void onNext(HttpResult userBean) {
                view.hideLoading();
                view.showCountdown(COUNTDOWN_SECONDS);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                if (errorCode == 20005) {
                    view.showCountdown(COUNTDOWN_SECONDS);
                }
                view.hideLoading();
            }
        });
        return true;
    }

    public boolean bindMobile(String mobile, String code, String countryCode, Map<String,String> map,String thirdType) {
        if (TextUtils.isEmpty(mobile)) {
            Logger.e(ColorUtils.getString(R.string.err_mobile_empty));
            return false;
        }
        if(TextUtils.isEmpty(code)) {
            Logger.e(ColorUtils.getString(R.string.err_verify_empty));
            return false;
        }

        String openid="";
        String unionid="";
        String name="";
        String qqname="";

        String gender="";
        // map must be non-null and hold "gender", or this throws NullPointerException. "男" becomes
        // "0", "女" becomes "1", and any other value passes through unchanged.
        String gender_str=map.get("gender");
        if(gender_str.equals("男")){
            gender="0";
        }else if(gender_str.equals("女")){
            gender="1";
        }else{
            gender=gender_str;
        }
        String iconurl=map.get("iconurl");

        // Any type other than "0" or "1" leaves unionid, openid, name and qqname all as empty
        // strings. For example, type "1" sends unionid "" and name "".
        if("0".equals(thirdType)){ //微信
            unionid=map.get("unionid");
            name=map.get("name");
        } else if ("1".equals(thirdType)){ //qq
            openid=map.get("openid");
            qqname=map.get("qqname");
        }

        // name is passed as gwNickname and qqname as gwUserIm; on failure the server's error text
        // goes to showError.
        subscribe(model.bindThirdAccount(mobile,code,countryCode,thirdType,unionid,openid,name,qqname,iconurl,gender), new RxSubscriber<UserBean>() {
            @Override
            public void onFailure(int errorCode, String error) {
                view.hideLoading();
                view.showError(error);
            }

            @Override
            public void onNext(UserBean userBean) {
                Logger.e("绑定手机号成功");
               // Code 30002 hides loading, saves the session and goes straight to the merge
               // page; every other code logs into IM first.
               if(userBean.getCode()==30002){ //走合并账户接口
                   view.hideLoading();
                   UserSession.saveLoginState(userBean);
                   MergeAccountActivity.start(mobile);
                }else{
                   // The session is saved here and saved again inside both loginIm result
                   // callbacks.
                   UserSession.saveLoginState(userBean);
                   loginIm(userBean,mobile);
                }


            }
        });
        return true;
    }


    /**
     * Logs into NIM with the accid and token from the bind result. Success and failure both hide
     * loading, close the screen, save the session and route by code: 30002 opens the merge page,
     * 30001 the set-password page and 200 home; other codes navigate nowhere. onException only
     * logs.
     */
    public void loginIm(UserBean user, String mobile) {
        String account=user.getNimAccid();
        String token=user.getNimToken();
        user.getCode();
        LoginInfo info = new LoginInfo (account, token);
        Logger.log("IM account=="+account);
        RequestCallback callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.log("IM  云信IM登录成功");
                view.hideLoading();
                view.close();
                // Only success stores the NIM account and token, taken from the returned
                // LoginInfo.
                UserSession.setNimAccount(param.getAccount());//云信登录成功之后保存IM账号信息
                UserSession.setNimToken(param.getToken());

                UserSession.saveLoginState(user);
                if(user.getCode()==30002){ //走合并账户接口
                    MergeAccountActivity.start(mobile);
                }else if(user.getCode()==30001){ //走设置密码接口
                    SetPasswordActivity.launch();
                }else if(user.getCode()==200){
                    HomeActivity.checkProfileAndNavigate();
                }
            }

            @Override
            public void onFailed(int code) {
                view.hideLoading();
                view.close();
                UserSession.saveLoginState(user);
                if(user.getCode()==30002){ //走合并账户接口
                    MergeAccountActivity.start(mobile);
                }else if(user.getCode()==30001){ //走设置密码接口
                    SetPasswordActivity.launch();
                }else if(user.getCode()==200){
                    HomeActivity.checkProfileAndNavigate();
                }

                Logger.log("IM  云信IM登录失败="+code);
                Logger.e("云信IM登录失败="+code);
                // Codes 408 and 415 get an extra log line; others get only the generic message.
                if (code == 408) {
                    Logger.e("云信IM登录超时");
                } else if (code == 415) {
                    Logger.e("云信IM网络断开");
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.e("云信IM登录异常");
            }
        };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }



}
