/*
 * Exposes the live-service calls FindJobPresenter needs as RxJava Observables: following and
 * unfollowing a preview, plus paged lists of followed previews, published previews and lives.
 * Observable.create defers its lambda, so no request is made until the presenter subscribes, and
 * each new subscription issues the call again. Page number and page size are passed through as
 * strings, unchanged.
 */
package com.valberix.mobile.android.ui.pager.findjobandjobfair;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.live.LiveListcBean;
import com.valberix.mobile.android.bean.live.MineFollowListBean;
import com.valberix.mobile.android.bean.live.NewTiralerListBean;

import io.reactivex.Observable;

//调用live的接口，实现网络请求
public class JobFairModel implements MvpModel {

    //添加直播预告提醒
    Observable<HttpResult> addReminder(String previewId) {
        // Each method wraps one LiveService call. The response reaches the caller through an
        // EmitterCallback built around the lambda's argument.
        return Observable.create(s ->
                LiveService.followPreview(previewId, new EmitterCallback<>(s))
        );
    }

    //我预约的直播列表
    Observable<MineFollowListBean> getFollowList(String pageNum, String pageSize) {
        // FindJobPresenter.loadFollowList calls this with page "1" and size "100".
        return Observable.create(s ->
                LiveService.listFollowedPreviews(pageNum, pageSize, new EmitterCallback<>(s))
        );
    }

    //直播列表
    Observable<LiveListcBean> getLiveList(String pageNum, String pageSize) {
        // Serves both the fixed first page of loadLiveList and the advancing pages of
        // loadMoreLiveList.
        return Observable.create(s ->
                LiveService.searchLives(pageNum, pageSize, new EmitterCallback<>(s))
        );
    }

    //直播预告列表
    Observable<NewTiralerListBean> getNewTrailerList(String pageNum, String pageSize) {
        return Observable.create(s ->
                LiveService.listPublishedPreviews(pageNum, pageSize, new EmitterCallback<>(s))
        );
    }

    //取消直播预约
    Observable<HttpResult> cancelReminder(String previewId) {
        // Takes the same preview id as addReminder, which the presenter reads from
        // NewTiralerItemBean.getPreviewId.
        return Observable.create(s ->
                LiveService.unfollowPreview(previewId, new EmitterCallback<>(s))
        );
    }
}
