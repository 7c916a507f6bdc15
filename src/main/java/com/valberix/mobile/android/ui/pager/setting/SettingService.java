package com.valberix.mobile.android.ui.pager.setting;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;

public class SettingService implements MvpModel {
    /**
     * Emits the settings response through an EmitterCallback wrapping the subscriber; nothing runs
     * until subscribed.
     */
    Observable<HttpResult> fetchSettings() {
        return Observable.create(subscriber -> AccountService.logout(new EmitterCallback<>(subscriber)));
    }
}
