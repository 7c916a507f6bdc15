/*
 * Wraps the resume update call in an Observable, so nothing is sent until the presenter
 * subscribes. Each subscription issues one updateResumeExcept request with the form map, and its
 * answer or error reaches the subscriber through EmitterCallback.
 */
package com.valberix.mobile.android.ui.pager.onlinepostIntent;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

public class PostIntentModel implements MvpModel {

    Observable<HttpResult> postIntent(Map<String, String> map) {
        return Observable.create(new ObservableOnSubscribe<HttpResult>() {
            @Override
            public void subscribe(ObservableEmitter<HttpResult> subscriber) {
                ResumeApiCalls.updateResumeExcept(map, new EmitterCallback<>(subscriber));
            }
        });
    }
}
