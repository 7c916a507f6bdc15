/*
 * Turns the callback-based AccountService.resetPasswordByMobile into an RxJava Observable that
 * ResetPasswordPresenter subscribes to. Each subscription makes one call, and EmitterCallback
 * forwards the service's outcome to the emitter.
 */
package com.valberix.mobile.android.ui.pager.resetPassword;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ResetPasswordModel implements MvpModel {
    Observable<HttpResult> resetPassword(String account, String code, String newPassword, String cityCode) {
        return Observable.create(
                (ObservableEmitter<HttpResult> emitter) ->
                        AccountService.resetPasswordByMobile(
                                account,
                                newPassword,
                                code,
                                cityCode,
                                new EmitterCallback<HttpResult>(emitter)));
    }
}
