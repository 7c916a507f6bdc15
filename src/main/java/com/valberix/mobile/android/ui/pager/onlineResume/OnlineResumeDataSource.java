/*
 * Supplies the online resume as an Observable that runs the resume API call when subscribed to.
 */
package com.valberix.mobile.android.ui.pager.onlineResume;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.OnlineBean;

import io.reactivex.Observable;

public class OnlineResumeDataSource implements MvpModel {
    Observable<OnlineBean> loadOnlineResume(){
        // Observable.create runs this block once per subscription, so each subscriber triggers its
        // own request. EmitterCallback receives the subscriber's emitter.
        return Observable.create(subscriber -> {
            ResumeApiCalls.getOnlineResume(new EmitterCallback<>(subscriber));
        });
    }
}
