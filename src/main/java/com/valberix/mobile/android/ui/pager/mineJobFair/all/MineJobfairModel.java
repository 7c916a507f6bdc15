/*
 * Wraps two LiveService callback calls in Observables for the presenter, with EmitterCallback
 * passing each result to the emitter. Nothing is sent until someone subscribes, and each
 * subscription sends a new request.
 */
package com.valberix.mobile.android.ui.pager.mineJobFair.all;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.live.MIneJobFairListBean;
import com.valberix.mobile.android.bean.live.PushLiveBean;

import io.reactivex.Observable;

public class MineJobfairModel implements MvpModel {


    Observable<MIneJobFairListBean> getJobFairList(String pageNum, String pageSize, String state) {
        return Observable.create(emitter -> LiveService.listPreviews(pageNum, pageSize, state, new EmitterCallback<>(emitter)));
    }


    Observable<PushLiveBean> pushLive(String previewId) {
        return Observable.create(emitter -> LiveService.publishLive(previewId, new EmitterCallback<>(emitter)));
    }

}
