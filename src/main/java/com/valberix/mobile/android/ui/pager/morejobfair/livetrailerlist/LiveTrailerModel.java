/*
 * Wraps LiveService calls in Observables. Each call is made only when the Observable is
 * subscribed, and EmitterCallback passes its result to the subscriber.
 */
package com.valberix.mobile.android.ui.pager.morejobfair.livetrailerlist;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

import io.reactivex.Observable;

public class LiveTrailerModel implements MvpModel{

    /**
     * Subscribing calls followPreview for the given preview id.
     */
    Observable<HttpResult> fetchPreview(String previewid){
        return Observable.create(subscriber
                -> LiveService.followPreview(previewid ,new EmitterCallback<HttpResult>(subscriber)));

    }

    /**
     * The page number and page size are passed to the service as strings.
     */
    Observable<NewTiralerListBean> fetchLiveList(String pagenum,String pageSize){
        return Observable.create(subscriber
                ->LiveService.listPublishedPreviews(pagenum, pageSize, new EmitterCallback<>(subscriber)));
    }

    /**
     * Subscribing calls unfollowPreview for the given preview id.
     */
    Observable<HttpResult> fetchPreviewStatus(String previewid){
        return Observable.create(subscriber
                ->LiveService.unfollowPreview(previewid,new EmitterCallback<>(subscriber)));

    }

}
