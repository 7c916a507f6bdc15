/*
 * Wraps LiveService's callback-based calls as RxJava Observables for an MVP model. Each method
 * uses Observable.create with an EmitterCallback bound to the subscriber. Nothing runs until
 * something subscribes, and the service call starts again on every subscription.
 */
package com.valberix.mobile.android.ui.pager.live_c_watch;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.Observable;

/**
 * The methods are package-private, so only classes in this package can call them.
 */
public class LiveRepository implements MvpModel {
    /**
     * Calls countChances with the live id.
     */
    Observable<HttpResult<String>> queryLiveStatus(String liveid) {
        return Observable.create(subscriber -> {
            LiveService.countChances(liveid, new EmitterCallback<>(subscriber));
        });
    }

    Observable<HttpResult> requestPreview(String previewid) {
        return Observable.create(subscriber -> {
            LiveService.followPreview(previewid, new EmitterCallback<>(subscriber));
        });
    }

    Observable<HrCardBean> getHrCard(String id) {
        return Observable.create(subscriber -> {
            LiveService.getHrCard(id, new EmitterCallback<>(subscriber));
        });
    }

    //获取求职名片
    Observable<TalCardBean> getTalCard(String id) {
        return Observable.create(subscriber -> {
            LiveService.getTalCard(id, new EmitterCallback<>(subscriber));
        });
    }

    /**
     * Calls unfollowPreview with the preview id.
     */
    Observable<HttpResult> requestPlaybackPreview(String previewid) {
        return Observable.create(subscriber -> {
            LiveService.unfollowPreview(previewid, new EmitterCallback<>(subscriber));
        });
    }

    /**
     * Fetches the LiveListitem through watchLive.
     */
    Observable<LiveListitem> getLiveListItem(String liveid) {
        return Observable.create(subscriber -> {
            LiveService.watchLive(liveid, new EmitterCallback<>(subscriber));
        });
    }
}
