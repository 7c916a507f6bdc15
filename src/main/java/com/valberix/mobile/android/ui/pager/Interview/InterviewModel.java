package com.valberix.mobile.android.ui.pager.Interview;

import app.lib.core.common.network.api.interview.InterviewApi;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.HttpSubscriber;
import com.valberix.mobile.android.bean.toudiFeedback.InterViewBean;

import io.reactivex.w;

public class InterviewModel implements MvpModel {
    /**
     * Each call returns a new stream; the request starts only on subscribe, and HttpSubscriber
     * passes the API result to that emitter.
     */
    w<InterViewBean> fetchInterview(String recruitId) {
        return w.V0(emitter -> InterviewApi.getInterview(recruitId, new HttpSubscriber<>(emitter)));
    }

    /**
     * Argument order is interviewId then recruitment id, the same order InterviewApi receives.
     */
    w<HttpResult> acceptInterview(String interviewId,String recruid){
        return w.V0(emitter -> InterviewApi.acceptInterview(interviewId,recruid,new HttpSubscriber<>(emitter)));
    }
    w<HttpResult> refuseInterview(String interviewId,String recruid){
        return w.V0(emitter -> InterviewApi.refuseInterview(interviewId,recruid,new HttpSubscriber<>(emitter)));
    }

}
