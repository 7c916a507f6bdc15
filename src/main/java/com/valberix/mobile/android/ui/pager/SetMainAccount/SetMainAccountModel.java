/*
 * Wraps the callback-based AccountService.mergeThirdAccount in an RxJava Observable. The mobile
 * number and the choice are passed on unchanged, and the service's result or error reaches
 * subscribers through the emitter.
 */
package com.valberix.mobile.android.ui.pager.SetMainAccount;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.account.api.AccountService;

import com.valberix.mobile.android.bean.login.UserBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SetMainAccountModel implements MvpModel {
    /**
     * Each subscription makes a new service call; nothing is sent before subscribe.
     */
    Observable<UserBean> requestSetMainAccount(String mobie,String choose) {
        return Observable.create(new ObservableOnSubscribe<UserBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserBean> emitter) throws Exception {
                // The result or error from the service reaches the emitter through EmitterCallback.
                AccountService.mergeThirdAccount( mobie,choose, new EmitterCallback<>(emitter));
            }
        });
    }
}
