package com.valberix.mobile.android.ui.pager.setpassword;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.SubscriberCallback;

import io.reactivex.w;
import io.reactivex.x;

public class SetPasswordModel implements MvpModel {
    /**
     * Wraps the callback-style account call in a stream that emits through the callback's emitter.
     */
    w<HttpResult> setPassword(String password) {
        return w.V0((x<HttpResult> emitter) ->
                AccountService.setPassword(password, new SubscriberCallback<>(emitter)));
    }
}
