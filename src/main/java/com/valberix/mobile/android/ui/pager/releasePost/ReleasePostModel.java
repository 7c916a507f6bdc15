package com.valberix.mobile.android.ui.pager.releasePost;

import app.net.http.api.ApiRequests;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Builds the network request used to create or edit a job post.
 */
public class ReleasePostModel implements MvpModel {


    Observable<HttpResult> createSubmitRequest(Map<String, String> map) {
        // The request is made only when the returned stream is subscribed to, and its result is
        // delivered through the EmitterCallback wrapping the emitter.
        return Observable.create(e -> ApiRequests.editOrAddPost(map, new EmitterCallback<>(e)));
    }
}
