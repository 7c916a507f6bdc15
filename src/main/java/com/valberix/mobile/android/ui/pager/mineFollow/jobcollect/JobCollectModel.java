/*
 * Exposes three requests, listing collected jobs, cancelling a collection and delivering a resume,
 * as Observables that feed each PostApiCalls result into an EmitterCallback built on the emitter.
 * Because Observable.create runs its lambda per subscriber, a request is sent only when the
 * presenter subscribes.
 */
package com.valberix.mobile.android.ui.pager.mineFollow.jobcollect;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.mine.JobcollecListBean;

import io.reactivex.Observable;

/**
 * Wraps the callback-based PostApiCalls calls as Observables. Page number and size are passed as
 * strings.
 */
public class JobCollectModel implements MvpModel {
    Observable<HttpResult> cancelCollectRequest(String postIds) {
        // postIds is forwarded unchanged; the presenter passes one row's post id.
        return Observable.create(e -> PostApiCalls.cancelPositionCollection(postIds, new EmitterCallback<>(e)));
    }
    Observable<JobcollecListBean> fetchJobCollects(String pageNum, String pageSize) {
        return Observable.create(e -> PostApiCalls.getPositionCollections(pageNum, pageSize, new EmitterCallback<>(e)));
    }

    Observable<HttpResult> deliverResumeRequest(String postIds) {
        return Observable.create(e -> PostApiCalls.markPostsPosted(postIds, new EmitterCallback<>(e)));
    }

}
