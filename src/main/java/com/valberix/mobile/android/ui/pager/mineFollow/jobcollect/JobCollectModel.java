package com.valberix.mobile.android.ui.pager.mineFollow.jobcollect;

import client.library.api.app.remote.request.mine.MineApi;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxCallback;
import com.valberix.mobile.android.bean.mine.JobcollecListBean;

import io.reactivex.Observable;

/**
 * Wraps the callback-based MineApi calls as Observables. Page number and size are passed as
 * strings.
 */
public class JobCollectModel implements MvpModel {
    Observable<HttpResult> cancelCollectRequest(String postIds) {
        // postIds is a single string and is passed through unchanged to the API.
        return Observable.create(e -> MineApi.cancelCollect(postIds, new RxCallback<>(e)));
    }
    Observable<JobcollecListBean> fetchJobCollects(String pageNum, String pageSize) {
        return Observable.create(e -> MineApi.getCollectList(pageNum, pageSize, new RxCallback<>(e)));
    }

    Observable<HttpResult> deliverResumeRequest(String postIds) {
        return Observable.create(e -> MineApi.deliverResume(postIds, new RxCallback<>(e)));
    }

}
