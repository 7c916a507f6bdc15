/*
 * Wraps each AccountService login call in an Observable: subscribing runs the call, and
 * EmitterCallback passes its answer to that subscriber's emitter. Nothing is sent until
 * subscription, and each subscription makes a new request.
 */
package com.valberix.mobile.android.ui.pager.login;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.login.UserBean;

import io.reactivex.Observable;

/**
 * The login requests of LoginPresenter, each a stream over the matching AccountService call.
 */
public class LoginModel implements MvpModel {

    /**
     * Asks the server to send a login code to phone. The answer is a plain HttpResult and carries
     * no user.
     */
    Observable<HttpResult> checkVerifyCode(String phone, String countryCode) {
        return Observable.create(e -> AccountService.sendLoginCode(phone, countryCode, new EmitterCallback<>(e)));
    }

    Observable<UserBean> loginByVerifyCode(String mobile, String code, String countryCode) {
        return Observable.create(e -> AccountService.loginByCode(mobile, code, countryCode, new EmitterCallback<>(e)));
    }

    Observable<UserBean> loginByPassword(String mobile, String password) {
        return Observable.create(e -> AccountService.login(mobile, password, new EmitterCallback<>(e)));
    }

    /**
     * WeChat login is keyed by union id and QQ login below by open id. Both yield the logged-in
     * UserBean.
     */
    Observable<UserBean> loginByUnionId(String unionId) {
        return Observable.create(e -> AccountService.loginByWechat(unionId, new EmitterCallback<>(e)));
    }

    Observable<UserBean> loginByOpenId(String openId) {
        return Observable.create(e -> AccountService.loginByQq(openId, new EmitterCallback<>(e)));
    }
}
