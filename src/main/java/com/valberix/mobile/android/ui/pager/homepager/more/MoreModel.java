/*
 * Turns the two recommendation list calls into RxJava Observables, so the presenter can subscribe
 * and get back one list bean or an error. Both calls take the pa and ps arguments.
 */
package com.valberix.mobile.android.ui.pager.homepager.more;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.recommend.RecommendService;

import com.talnodor.martian.mvp.MvpModel;
import com.valberix.mobile.android.bean.mine.CommeListBean;
import com.valberix.mobile.android.bean.mine.MoreListBean;

import io.reactivex.Observable;

public class MoreModel implements MvpModel {

    Observable<MoreListBean> requestMoreList(String pa, String ps){
        // The request starts only on subscription, and EmitterCallback feeds its result or error to the
        // emitter.
        return  Observable.create(emitter -> {
            RecommendService.listRecommendActivities(pa,ps,new EmitterCallback<MoreListBean>(emitter));
        });
    }

    /**
     * Built the same way as requestMoreList, but it calls listSpecialRecommend and emits a
     * CommeListBean, which the screen reads when its type is 0.
     */
    Observable<CommeListBean>  requestCommeList(String pa, String ps){
        return  Observable.create(emitter -> {
            RecommendService.listSpecialRecommend(pa,ps,new EmitterCallback<CommeListBean>(emitter));
        });
    }
}
