/*
 * Turns RecommendService callbacks into RxJava Observables. Each method creates an Observable
 * whose subscription starts the service call, with an EmitterCallback bound to that subscriber.
 * The request therefore runs once per subscription, not when the Observable is built. It covers
 * resume and post searches by city and page, and two home data fetches.
 */
package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import app.recommend.RecommendService;

import com.talnodor.martian.mvp.MvpModel;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import io.reactivex.Observable;

public class HomePagerModel implements MvpModel {

    /**
     * The page number is passed to the service as a string.
     */
    Observable<FindJobberListBean> fetchJobberList(String workCityCode, String categoryCode, String pageNum) {
        return Observable.create(subscriber ->
                RecommendService.searchResumes(workCityCode, categoryCode, pageNum, new EmitterCallback<>(subscriber))
        );
    }

    /**
     * Searches job posts by city code and page, the only list the presenter loads.
     */
    Observable<RecyitListBasen> fetchRecruitList(String workCityCode, String pageNum) {
        return Observable.create(subscriber ->
                RecommendService.searchPosts(workCityCode, pageNum, new EmitterCallback<>(subscriber))
        );
    }
    Observable<HomeMainBean1> fetchHomeMain() {
        return Observable.create(subscriber ->
                RecommendService.getHrHomeMain(new EmitterCallback<>(subscriber))
        );
    }

    Observable<HomeMainBean1> fetchHomeExtra() {
        return Observable.create(subscriber ->
                RecommendService.getTalentHomeMain(new EmitterCallback<>(subscriber))
        );
    }
}
