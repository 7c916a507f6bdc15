/*
 * Wraps three callback-based ApiRequests calls as RxJava Observables: resume detail, marking a
 * resume unsuitable, and the HR bottom-bar flags. Each Observable.create hands its emitter to an
 * EmitterCallback, so a request is sent only on subscription, and again for every new subscriber.
 */
package com.valberix.mobile.android.ui.pager.bPreResume;

import com.talnodor.martian.mvp.MvpModel;
import app.net.http.api.ApiRequests;

import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.HrResumeBottomBean;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

import io.reactivex.Observable;

public class PreResumeModel implements MvpModel {

    Observable<PreViewResumeBean> requestPreview(String resumeid, String userid,String talId) {
        // talId is passed through as a third id alongside the resume and user ids.
        return Observable.create(supscribe -> ApiRequests.getResumeDetail(resumeid,userid,talId, new EmitterCallback<>(supscribe)));
    }

    Observable<HttpResult> requestMarkUnsuitable(String resumeid, String userid) {
        return Observable.create(supscribe -> ApiRequests.makeSureResumeNot(resumeid, userid, new EmitterCallback<>(supscribe)));
    }

    Observable<HrResumeBottomBean> requestBottomInfo(String resumeid, String userid) {
        return Observable.create(supscribe -> ApiRequests.getHrSTforResume(resumeid, userid, new EmitterCallback<>(supscribe)));
    }
}
