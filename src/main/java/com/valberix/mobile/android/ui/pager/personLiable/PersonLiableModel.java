/*
 * Wraps the two profile API calls as Observables. Observable.create runs each request only when it
 * is subscribed, and an EmitterCallback built on the emitter is handed to the API call.
 */
package com.valberix.mobile.android.ui.pager.personLiable;

import app.net.http.api.ApiRequests;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.mineb.BBaseinfoBean;

import io.reactivex.Observable;

import java.util.Map;

public class PersonLiableModel implements MvpModel {

    Observable<HttpResult> saveBaseInfo(Map<String, String> map) {
        return Observable.create(e -> { ApiRequests.saveSupervisorUserInfo(map, new EmitterCallback<>(e));});
    }
    public Observable<BBaseinfoBean> fetchBaseInfo() {
        return Observable.create(e -> { ApiRequests.getSupervisorUserInfo(new EmitterCallback<>(e)); });
    }
}
