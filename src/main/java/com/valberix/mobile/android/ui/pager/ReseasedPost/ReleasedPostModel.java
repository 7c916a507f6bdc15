/*
 * Wraps the callback-based PostApiCalls.getCompanyPosts in an RxJava Observable. The page index,
 * page size and id are passed on as strings, and the API result reaches subscribers through the
 * emitter.
 */
package com.valberix.mobile.android.ui.pager.ReseasedPost;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.net.post.PostApiCalls;

import com.valberix.mobile.android.bean.postcompany.PostListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ReleasedPostModel implements MvpModel {
    /**
     * Nothing is requested until the Observable is subscribed, and each subscription sends a new
     * request with the same arguments.
     */
    Observable<PostListBean> fetchPosts(String pageindex, String pagesize , String id) {
        return Observable.create(new ObservableOnSubscribe<PostListBean>() {
            @Override
            public void subscribe(ObservableEmitter<PostListBean> emitter) throws Exception {
                // EmitterCallback passes the API result on to the emitter.
                PostApiCalls.getCompanyPosts(pageindex, pagesize , id, new EmitterCallback<>(emitter));
            }
        });
    }
}
