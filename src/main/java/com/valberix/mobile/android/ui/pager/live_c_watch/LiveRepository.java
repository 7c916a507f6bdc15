package com.valberix.mobile.android.ui.pager.live_c_watch;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxHttpCallback;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.Observable;

/**
 * Wraps LiveService callbacks in Rx sources so each request runs on subscribe.
 */
public class LiveRepository implements MvpModel {
    /**
     * The callback drives the subscriber; no work starts until something subscribes.
     */
    Observable<HttpResult<String>> queryLiveStatus(String liveid) {
        return Observable.create(subscriber -> {
            LiveService.getLiveStatus(liveid, new RxHttpCallback<>(subscriber));
        });
    }

    Observable<HttpResult> requestPreview(String previewid) {
        return Observable.create(subscriber -> {
            LiveService.getLivePreview(previewid, new RxHttpCallback<>(subscriber));
        });
    }

    Observable<HrCardBean> getHrCard(String id) {
        return Observable.create(subscriber -> {
            LiveService.getHrCard(id, new RxHttpCallback<>(subscriber));
        });
    }

    //获取求职名片
    Observable<TalCardBean> getTalCard(String id) {
        return Observable.create(subscriber -> {
            LiveService.getTalCard(id, new RxHttpCallback<>(subscriber));
        });
    }

    Observable<HttpResult> requestPlaybackPreview(String previewid) {
        return Observable.create(subscriber -> {
            LiveService.getPlaybackPreview(previewid, new RxHttpCallback<>(subscriber));
        });
    }

    Observable<LiveListitem> getLiveListItem(String liveid) {
        return Observable.create(subscriber -> {
            LiveService.getLiveListItem(liveid, new RxHttpCallback<>(subscriber));
        });
    }
}
