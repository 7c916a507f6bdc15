package com.valberix.mobile.android.ui.pager.morejobfair.livelist;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

import io.reactivex.w;

/**
 * Wraps LiveService callbacks in observables for the live and trailer list requests.
 */
public class LiveListModel implements MvpModel {


    w<LiveListcBean> fetchLiveList(String pageNo, String pageSize) {
        // EmitterCallback forwards the service result or error to the emitter the presenter
        // subscribes to.
        return w.V0(emitter -> LiveService.searchLives(pageNo, pageSize, new EmitterCallback<>(emitter)));
    }

    w<NewTiralerListBean> fetchTrailers(String pageNo, String pageSize) {
        return w.V0(emitter -> LiveService.listPublishedPreviews(pageNo, pageSize, new EmitterCallback<>(emitter)));
    }

}
