/*
 * Turns the callback-based post API calls into RxJava Observables for the presenter. Each method
 * uses Observable.create, so no request starts until subscription. Each subscription then issues
 * its own request and receives the result through an EmitterCallback bound to that subscriber.
 */
package com.valberix.mobile.android.ui.pager.postdetailinfo;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostRecommedItemBean;

import java.util.List;

import io.reactivex.Observable;

public class PostDetailModel implements MvpModel {


    /**
     * The EmitterCallback passes the response or failure from the callback-based API on to the Rx
     * subscriber.
     */
    Observable<HttpResult> collectPost(String postid) {
        return Observable.create(subscriber -> PostApiCalls.addPositionCollection(postid, new EmitterCallback<>(subscriber)));
    }

    Observable<HttpResult> cancelCollectPost(String postid) {
        return Observable.create((subscriber)
                -> PostApiCalls.cancelPositionCollection(postid, new EmitterCallback<>(subscriber)));
    }

    Observable<List<PostRecommedItemBean>> getRecommendList(String postid) {
        return Observable.create(subscriber -> PostApiCalls.getRecommendedPosts(postid, new EmitterCallback<>(subscriber)));
    }

    Observable<PostDetailBean> getPostDetail(String postId) {
        return Observable.create(subscriber -> PostApiCalls.getPostDetail(postId, new EmitterCallback<>(subscriber)));
    }

    /**
     * Marks the posting as applied to. Failures reach the subscriber with an error type, which the
     * presenter checks against specific codes.
     */
    Observable<HttpResult> deliverPost(String postid) {
        return Observable.create(subscriber -> PostApiCalls.markPostsPosted(postid, new EmitterCallback<>(subscriber)));

    }
}
