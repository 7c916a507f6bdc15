/*
 * Wraps two paged LiveService calls in Observables. Each one passes the page number and size
 * strings through unchanged and hands the emitter to an EmitterCallback as the service callback.
 * Because Observable.create is used, the request starts again on each subscription.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livelist;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

import io.reactivex.Observable;

public class LiveListModel implements MvpModel {


    Observable<LiveListcBean> fetchLiveList(String pageNo, String pageSize) {
        return Observable.create(emitter -> LiveService.searchLives(pageNo, pageSize, new EmitterCallback<>(emitter)));
    }

    Observable<NewTiralerListBean> fetchTrailers(String pageNo, String pageSize) {
        return Observable.create(emitter -> LiveService.listPublishedPreviews(pageNo, pageSize, new EmitterCallback<>(emitter)));
    }

}
