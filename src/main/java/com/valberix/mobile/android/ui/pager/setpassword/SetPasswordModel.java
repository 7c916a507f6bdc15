/*
 * Wraps the callback-based AccountService.setPassword in an Observable for the presenter.
 */
package com.valberix.mobile.android.ui.pager.setpassword;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SetPasswordModel implements MvpModel {
    Observable<HttpResult> setPassword(String password) {
        // Nothing is sent until subscription, and each subscription makes a new call whose result
        // EmitterCallback passes to the emitter.
        return Observable.create((ObservableEmitter<HttpResult> emitter) ->
                AccountService.setPassword(password, new EmitterCallback<>(emitter)));
    }
}
