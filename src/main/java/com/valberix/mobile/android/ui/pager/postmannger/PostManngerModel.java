/*
 * Supplies the network calls for post management as RxJava Observables. One call loads a page of
 * inviting posts, and the others act on a single post chosen by its id. Each subscription sends a
 * new request.
 */
package com.valberix.mobile.android.ui.pager.postmannger;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.mineb.InvitingListBean;

import io.reactivex.Observable;

/**
 * Each method wraps one PostApiCalls request in an Observable. The request starts only when the
 * Observable is subscribed, and results go through EmitterCallback.
 */
public class PostManngerModel implements MvpModel {


    /**
     * Sends PostApiCalls.closePost for the id. It is package-private and is used by
     * PostManngerPresenter.offlinePost.
     */
    Observable<HttpResult> requestOffline(String postid){
        return Observable.create(subscriber -> {
            PostApiCalls.closePost(postid,new EmitterCallback<>(subscriber));
        });
    }

    /**
     * Sends PostApiCalls.deletePost for the id.
     */
    public Observable<HttpResult> requestOnline(String postid) {
        return Observable.create(subscriber -> {
            PostApiCalls.deletePost(postid,new EmitterCallback<>(subscriber));
        });
    }

    /**
     * All three arguments go to the server as strings. The presenter builds pagenum and pagesize
     * from ints, so page 2 of size 10 arrives as "2" and "10".
     */
    public Observable<InvitingListBean> requestInvitingList(String pagenum, String pagesize, String type) {
        return Observable.create(subscriber -> {
            PostApiCalls.getInvitingPosts(pagenum,pagesize,type,new EmitterCallback<>(subscriber));
        });
    }

    /**
     * Sends PostApiCalls.openPost for the id.
     */
    public Observable<HttpResult> requestClose(String postid) {
        return Observable.create(subscriber -> {
            PostApiCalls.openPost(postid,new EmitterCallback<>(subscriber));
        });
    }

    /**
     * Sends PostApiCalls.refreshPost for the id, and is used by PostManngerPresenter.refreshPost.
     */
    public Observable<HttpResult> requestRefresh(String postid){
        return Observable.create(subscriber -> {
            PostApiCalls.refreshPost(postid,new EmitterCallback<>(subscriber));
        });
    }
}
