package com.valberix.mobile.android.ui.pager.findBackPwd;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.SubscriberAdapter;

import io.reactivex.w;

/**
 * Wraps the account service calls used in password recovery as subscribable sources.
 */
public class FindBackPwdModel implements MvpModel {
    w<HttpResult> sendLoseCode(String mobile, String countryCode) {
        // Nothing is sent until the source is subscribed; the adapter relays the result or error.
        return w.V0(e -> AccountService.sendLoseCode(mobile, countryCode, new SubscriberAdapter<HttpResult>(e)));
    }

    w<HttpResult> validateLoseCode(String mobile, String code, String countryCode){
        return w.V0(e -> AccountService.validateLoseCode(mobile, code, countryCode, new SubscriberAdapter<HttpResult>(e)));
    }

    w<HttpResult> sendResetPasswdCode(){
        return w.V0(e -> AccountService.sendResetPasswdCode(new SubscriberAdapter<HttpResult>(e)));
    }
}
