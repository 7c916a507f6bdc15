/*
 * Wraps the callback-style LiveService.submitSuggestion in an RxJava Observable. Each subscription
 * makes one call with the content, and EmitterCallback hands the service's outcome to the emitter,
 * so nothing is sent until ReportPresenter subscribes.
 */
package com.valberix.mobile.android.ui.pager.report;

import app.live.LiveService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ReportModel implements MvpModel {
    Observable<HttpResult> submitReport(String content) {
        return Observable.create(
                (ObservableEmitter<HttpResult> emitter) ->
                        LiveService.submitSuggestion(
                                content,
                                new EmitterCallback<HttpResult>(emitter)));
    }
}
