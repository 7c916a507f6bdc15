/*
 * Data access for the live-push screen: five package-private methods, each taking one id, that
 * LivePushPresenter subscribes to for push-live, push-url, card and close-live results.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.Observable;

/**
 * Wraps each LiveService callback call in an observable, so the request starts only when something
 * subscribes and its result arrives through EmitterCallback.
 */
public class LivePushModel implements MvpModel {
    Observable<HttpResult> closeLive(String id) {
        return Observable.create(emitter -> {
            LiveService.closeLive(id, new EmitterCallback<>(emitter));
        });
    }

    /**
     * The payload is the String inside HttpResult, which the presenter unwraps with getData().
     */
    Observable<HttpResult<String>> getPushUrl(String id) {
        return Observable.create(emitter -> {
            LiveService.getPushUrl(id, new EmitterCallback<>(emitter));
        });
    }

    Observable<HrCardBean> getHrCard(String id) {
        return Observable.create(emitter -> {
            LiveService.getHrCard(id, new EmitterCallback<>(emitter));
        });
    }

    /**
     * Backed by LiveService.publishLive, not a get call. Because Observable.create runs its body
     * once per subscriber, each subscription issues that request again.
     */
    Observable<PushLiveBean> getPushLive(String id) {
        return Observable.create(emitter -> {
            LiveService.publishLive(id, new EmitterCallback<>(emitter));
        });
    }

    Observable<TalCardBean> getTalCard(String id) {
        return Observable.create(emitter -> {
            LiveService.getTalCard(id, new EmitterCallback<>(emitter));
        });
    }
}
