/*
 * Wraps the callback-based resume preview request in an RxJava Observable, with EmitterCallback
 * forwarding the result to the subscriber; each subscription issues a new request.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

import io.reactivex.Observable;

public class ResumeModel implements MvpModel {
    Observable<PreViewResumeBean> fetchResume() {
        return Observable.create(subscriber -> ResumeApiCalls.getPreview(new EmitterCallback<>(subscriber)));
    }
}
