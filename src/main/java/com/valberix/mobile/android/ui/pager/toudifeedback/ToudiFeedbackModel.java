/*
 * Wraps the callback-based delivery-record request in an RxJava Observable so the presenter can
 * subscribe to it; the request reports back through an EmitterCallback that holds the subscriber.
 */
package com.valberix.mobile.android.ui.pager.toudifeedback;

import api.feedback.FeedbackRequest;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.toudiFeedback.ToudiFeedbackListBean;

import io.reactivex.Observable;

public class ToudiFeedbackModel implements MvpModel {
    Observable<ToudiFeedbackListBean> getFeedbackList(String pagenum, String pagesize, String type) {
        return Observable.create(subscriber -> FeedbackRequest.loadDeliveryRecords(pagesize, pagenum, type, new EmitterCallback<>(subscriber)));
    }
}
