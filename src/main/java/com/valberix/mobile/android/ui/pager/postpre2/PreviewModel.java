/*
 * Wraps the post API calls in Observables for PreviewPresenter; each result reaches the subscriber
 * through an EmitterCallback.
 */
package com.valberix.mobile.android.ui.pager.postpre2;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;

import io.reactivex.Observable;

public class PreviewModel implements MvpModel {

    Observable<PostPreviewBean> getPostPreview(String postId) {
        // Observable.create defers the call, so the request is sent once per subscription and not
        // when this method runs.
        return Observable.create(subscriber -> {
            PostApiCalls.getPostPreview(postId, new EmitterCallback<>(subscriber));
        });
    }

    //上线
    public Observable<HttpResult> publishPost(String postId) {

        return Observable.create(subscriber -> {
            PostApiCalls.openPost(postId, new EmitterCallback<>(subscriber));
        });
    }
}
