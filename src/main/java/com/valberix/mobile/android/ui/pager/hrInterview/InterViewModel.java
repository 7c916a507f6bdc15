/*
 * Exposes the two interview invitation requests as RxJava Observables. Each one sends the given
 * parameter map only when subscribed, and emits the server's HttpResult or an error.
 */
package com.valberix.mobile.android.ui.pager.hrInterview;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.net.http.api.ApiRequests;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

public class InterViewModel implements MvpModel {

    Observable<HttpResult> requestInvite(Map<String, String> params) {
        // EmitterCallback passes the server result or error to the emitter.
        return Observable.create(emitter -> ApiRequests.addInterview(params, new EmitterCallback<>(emitter)));
    }

    /**
     * Sends the same parameter map to deliverAppointInterview. The activity uses it when the
     * recruit state is anything other than "2".
     */
    Observable<HttpResult> requestInviteAlt(Map<String, String> params) {
        return Observable.create(emitter -> ApiRequests.deliverAppointInterview(params, new EmitterCallback<>(emitter)));
    }
}
