/*
 * Wraps the three FeedbackRequest interview calls as RxJava Observables for the presenter: loading
 * one invitation, accepting it and refusing it.
 */
package com.valberix.mobile.android.ui.pager.Interview;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import api.feedback.FeedbackRequest;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.toudiFeedback.InterViewBean;

import io.reactivex.Observable;

public class InterviewModel implements MvpModel {
    /**
     * Each call returns a new stream; the request starts only on subscribe, and EmitterCallback
     * passes the API result to that emitter.
     */
    Observable<InterViewBean> fetchInterview(String recruitId) {
        return Observable.create(emitter -> FeedbackRequest.loadInterviewInfo(recruitId, new EmitterCallback<>(emitter)));
    }

    /**
     * Accept and refuse follow the same pattern as fetchInterview, passing both ids through
     * unchanged in the order interviewId, then recruid.
     */
    Observable<HttpResult> acceptInterview(String interviewId,String recruid){
        return Observable.create(emitter -> FeedbackRequest.acceptInterview(interviewId,recruid,new EmitterCallback<>(emitter)));
    }
    Observable<HttpResult> refuseInterview(String interviewId,String recruid){
        return Observable.create(emitter -> FeedbackRequest.refuseInterview(interviewId,recruid,new EmitterCallback<>(emitter)));
    }

}
