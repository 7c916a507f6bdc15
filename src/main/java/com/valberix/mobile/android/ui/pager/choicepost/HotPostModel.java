/*
 * Turns the callback-style hot jobs request into an Observable by handing its emitter to
 * EmitterCallback, so the presenter can subscribe to the result.
 */
package com.valberix.mobile.android.ui.pager.choicepost;

import app.net.resume.ResumeApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.onlineresume.HotPostitemBean;

import io.reactivex.Observable;

import java.util.List;

public class HotPostModel implements MvpModel {
    Observable<List<HotPostitemBean>> fetchHotPosts() {
        return Observable.create(handler -> {
           ResumeApiCalls.fetchHotJobs(new EmitterCallback<>(handler));
        });
    }
}
