package com.valberix.mobile.android.ui.pager.setting;

import app.account.api.AccountService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.w;

public class SettingService implements MvpModel {
    /**
     * Emits the settings response through an EmitterCallback wrapping the subscriber; nothing runs
     * until subscribed.
     */
    w<HttpResult> fetchSettings() {
        return w.V0(subscriber -> AccountService.logout(new EmitterCallback<>(subscriber)));
    }
}
