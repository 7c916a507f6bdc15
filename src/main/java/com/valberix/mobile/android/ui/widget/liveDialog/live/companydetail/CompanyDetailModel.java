/*
 * Turns the company-detail API call into an RxJava Observable for the presenter.
 */
package com.valberix.mobile.android.ui.widget.liveDialog.live.companydetail;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.net.post.PostApiCalls;

import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;

import io.reactivex.Observable;

public class CompanyDetailModel implements MvpModel {

    /**
     * Observable.create is lazy, so the request is sent only when something subscribes, and again
     * for each subscription; EmitterCallback relays the API outcome to the emitter.
     */
    Observable<ComPanyDetailBean> requestDetail(String entid) {
        return Observable.create(emitter -> PostApiCalls.getCompanyDetail(entid, new EmitterCallback<>(emitter)));
    }
}
