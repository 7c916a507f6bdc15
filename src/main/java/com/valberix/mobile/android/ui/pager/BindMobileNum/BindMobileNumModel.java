/*
 * Adapts AccountService callback calls to RxJava. Each Observable.create passes its emitter
 * through an EmitterCallback. The service call therefore runs only on subscribe, and each
 * subscription sends a new request.
 */
package com.valberix.mobile.android.ui.pager.BindMobileNum;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.login.UserBean;

import io.reactivex.Observable;

public class BindMobileNumModel implements MvpModel {


    Observable<HttpResult> sendSmsCode(String mobile, String countryCode) {
        return Observable.create(e -> AccountService.sendBindCode(mobile, countryCode, new EmitterCallback<>(e)));
    }

    Observable<HttpResult> verifySmsCode(String mobile, String code) {
        return Observable.create(e -> AccountService.validateLoseCode(mobile, code, null, new EmitterCallback<>(e)));
    }

    /**
     * Arguments go to bindThirdMobile in this exact order, so callers must pass them positionally
     * in the same order.
     */
    Observable<UserBean> bindThirdAccount(String mblNo, String verfNo, String countryCode, String type, String unionid, String openid,
                                 String gwNickname, String gwUserIm, String headImageUrl, String gwGender) {
        return Observable.create(e -> AccountService.bindThirdMobile(mblNo, verfNo, countryCode, type, unionid,
                openid, gwNickname, gwUserIm, headImageUrl, gwGender, new EmitterCallback<>(e)));
    }
}
