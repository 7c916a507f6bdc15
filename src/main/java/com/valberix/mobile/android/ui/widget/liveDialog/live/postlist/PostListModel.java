/*
 * Wraps two callback-style PostApiCalls requests in RxJava Observables: one fetches a page of
 * company posts and one marks posts as delivered. Each Observable.create hands its emitter to an
 * EmitterCallback, so the request is sent when the Observable is subscribed. Its result or error
 * then reaches the subscriber through that callback.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postlist;

import com.talnodor.martian.mvp.MvpModel;
import app.net.post.PostApiCalls;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

import io.reactivex.Observable;

public class PostListModel implements MvpModel {


    /**
     * The page number and page size are passed as strings, as PostListPresenter builds them.
     */
    Observable<PostListBean> requestPostList(String pagenum, String pagesize, String entId) {
        return Observable.create(
                subscriber -> PostApiCalls.getCompanyPosts(pagenum, pagesize, entId,
                        new EmitterCallback<>(subscriber))
        );
    }

    /**
     * PostListPresenter passes a single post id here.
     */
    Observable<HttpResult> deliverPost(String postIds) {
        return Observable.create(
                subscriber -> PostApiCalls.markPostsPosted(postIds,
                        new EmitterCallback<>(subscriber))
        );
    }


}
