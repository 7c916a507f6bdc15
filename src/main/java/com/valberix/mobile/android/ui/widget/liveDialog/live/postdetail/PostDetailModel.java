/*
 * Loads one post's detail by id. The Observable wraps PostApiCalls.getPostDetail and forwards its
 * callback to the subscriber through EmitterCallback. The request is made only when the Observable
 * is subscribed, which PostDetailPresenter does.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.postdetail;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.PostDetailBean;

import io.reactivex.Observable;

public class PostDetailModel implements MvpModel {
    Observable<PostDetailBean> loadPostDetail(String postid) {
        return Observable.create(subscriber ->
                PostApiCalls.getPostDetail(postid, new EmitterCallback<PostDetailBean>(subscriber))
        );
    }
}
