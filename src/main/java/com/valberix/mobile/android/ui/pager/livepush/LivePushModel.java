package com.valberix.mobile.android.ui.pager.livepush;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxCallback;
import com.valberix.mobile.android.bean.live.HrCardBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;
import com.valberix.mobile.android.bean.live.TalCardBean;

import io.reactivex.w;

/**
 * Wraps each LiveService callback call in an observable, so the request starts only when something
 * subscribes and its result arrives through RxCallback.
 */
public class LivePushModel implements MvpModel {
    w<HttpResult> closeLive(String id) {
        return w.V0(emitter -> {
            LiveService.closeLive(id, new RxCallback<>(emitter));
        });
    }

    w<HttpResult<String>> getPushUrl(String id) {
        return w.V0(emitter -> {
            LiveService.getPushUrl(id, new RxCallback<>(emitter));
        });
    }

    w<HrCardBean> getHrCard(String id) {
        return w.V0(emitter -> {
            LiveService.getHrCard(id, new RxCallback<>(emitter));
        });
    }

    w<PushLiveBean> getPushLive(String id) {
        return w.V0(emitter -> {
            LiveService.getPushLive(id, new RxCallback<>(emitter));
        });
    }

    w<TalCardBean> getTalCard(String id) {
        return w.V0(emitter -> {
            LiveService.getTalCard(id, new RxCallback<>(emitter));
        });
    }
}
