package com.valberix.mobile.android.ui.pager.homepager;

import com.talnodor.martian.utils.rxjava.EmitterCallback;
import common.module.app.core.net.api.home.HomeService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.RxObserver;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import io.reactivex.Observable;

public class HomePagerModel implements MvpModel {

    /**
     * Each call wraps a callback request into an observable whose subscriber gets the response
     * through an RxObserver.
     */
    Observable<FindJobberListBean> fetchJobberList(String workCityCode, String categoryCode, String pageNum) {
        return Observable.create(subscriber ->
                HomeService.getJobberList(workCityCode, categoryCode, pageNum, new EmitterCallback<>(subscriber))
        );
    }

    Observable<RecyitListBasen> fetchRecruitList(String workCityCode, String pageNum) {
        return Observable.create(subscriber ->
                HomeService.getRecruitList(workCityCode, pageNum, new EmitterCallback<>(subscriber))
        );
    }
    Observable<HomeMainBean1> fetchHomeMain() {
        return Observable.create(subscriber ->
                HomeService.getHomeMain(new EmitterCallback<>(subscriber))
        );
    }

    /**
     * fetchHomeExtra is the home request the presenter uses; fetchHomeMain returns the same bean
     * type from another endpoint.
     */
    Observable<HomeMainBean1> fetchHomeExtra() {
        return Observable.create(subscriber ->
                HomeService.getHomeExtra(new EmitterCallback<>(subscriber))
        );
    }
}
