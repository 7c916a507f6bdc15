package com.valberix.mobile.android.ui.pager.live_c_watch;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxHttpCallback;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.LiveListitem;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.w;

/**
 * Wraps LiveService callbacks in Rx sources so each request runs on subscribe.
 */
public class LiveRepository implements MvpModel {
    /**
     * The callback drives the subscriber; no work starts until something subscribes.
     */
    w<HttpResult<String>> queryLiveStatus(String liveid) {
        return w.V0(subscriber -> {
            LiveService.getLiveStatus(liveid, new RxHttpCallback<>(subscriber));
        });
    }

    w<HttpResult> requestPreview(String previewid) {
        return w.V0(subscriber -> {
            LiveService.getLivePreview(previewid, new RxHttpCallback<>(subscriber));
        });
    }

    w<HrCardBean> getHrCard(String id) {
        return w.V0(subscriber -> {
            LiveService.getHrCard(id, new RxHttpCallback<>(subscriber));
        });
    }

    //获取求职名片
    w<TalCardBean> getTalCard(String id) {
        return w.V0(subscriber -> {
            LiveService.getTalCard(id, new RxHttpCallback<>(subscriber));
        });
    }

    w<HttpResult> requestPlaybackPreview(String previewid) {
        return w.V0(subscriber -> {
            LiveService.getPlaybackPreview(previewid, new RxHttpCallback<>(subscriber));
        });
    }

    w<LiveListitem> getLiveListItem(String liveid) {
        return w.V0(subscriber -> {
            LiveService.getLiveListItem(liveid, new RxHttpCallback<>(subscriber));
        });
    }
}
