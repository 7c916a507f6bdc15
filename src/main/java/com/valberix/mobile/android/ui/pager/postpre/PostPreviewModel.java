/*
 * Wraps two post API calls as observables: one closes a post and the other fetches its preview.
 * Each request starts only when its observable is subscribed. The subscriber's emitter is handed
 * to the API call inside an EmitterCallback.
 */
package com.valberix.mobile.android.ui.pager.postpre;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.PostPreviewBean;

import io.reactivex.Observable;

public class PostPreviewModel implements MvpModel {
    Observable<HttpResult>takeOffline(String postid){
        return Observable.create(subscribe -> PostApiCalls.closePost(postid,new EmitterCallback<>(subscribe)));
    }

    Observable<PostPreviewBean> getPostPreview(String postid){
        return Observable.create(subscribe->PostApiCalls.getPostPreview(postid,new EmitterCallback<>(subscribe)));
    }
}
