/*
 * Exposes the password-recovery account requests as RxJava Observables. These requests send a
 * recovery code to a phone number with its country code, validate that code, and send a
 * reset-password code without arguments. Each request is issued only when its Observable is
 * subscribed, and each passes the emitter to an EmitterCallback.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;

import io.reactivex.Observable;

public class FindBackPwdModel implements MvpModel {
    Observable<HttpResult> sendLoseCode(String mobile, String countryCode) {
        return Observable.create(e -> AccountService.sendLoseCode(mobile, countryCode, new EmitterCallback<HttpResult>(e)));
    }

    Observable<HttpResult> validateLoseCode(String mobile, String code, String countryCode){
        return Observable.create(e -> AccountService.validateLoseCode(mobile, code, countryCode, new EmitterCallback<HttpResult>(e)));
    }

    Observable<HttpResult> sendResetPasswdCode(){
        return Observable.create(e -> AccountService.sendResetPasswdCode(new EmitterCallback<HttpResult>(e)));
    }
}
