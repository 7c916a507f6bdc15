package com.valberix.mobile.android.ui.pager.morejobfair.livetrailerlist;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxResponseCallback;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

import io.reactivex.w;

/**
 * Wraps LiveService callbacks in observables. Each subscription issues a new request.
 */
public class LiveTrailerModel implements MvpModel{

    w<HttpResult> fetchPreview(String previewid){
        return w.V0(subscriber
                -> LiveService.followPreview(previewid ,new RxResponseCallback<HttpResult>(subscriber)));

    }

    /**
     * Page number and size are passed as strings.
     */
    w<NewTiralerListBean> fetchLiveList(String pagenum,String pageSize){
        return w.V0(subscriber
                ->LiveService.listPublishedPreviews(pagenum, pageSize, new RxResponseCallback<>(subscriber)));
    }

    w<HttpResult> fetchPreviewStatus(String previewid){
        return w.V0(subscriber
                ->LiveService.unfollowPreview(previewid,new RxResponseCallback<>(subscriber)));

    }

}
