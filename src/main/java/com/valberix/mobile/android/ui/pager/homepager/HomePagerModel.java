package com.valberix.mobile.android.ui.pager.homepager;

import common.module.app.core.net.api.home.HomeService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.RxObserver;
import com.valberix.mobile.android.bean.HomeMainBean1;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import io.reactivex.w;

public class HomePagerModel implements MvpModel {

    /**
     * Each call wraps a callback request into an observable whose subscriber gets the response
     * through an RxObserver.
     */
    w<FindJobberListBean> fetchJobberList(String workCityCode, String categoryCode, String pageNum) {
        return w.V0(subscriber ->
                HomeService.getJobberList(workCityCode, categoryCode, pageNum, new RxObserver<>(subscriber))
        );
    }

    w<RecyitListBasen> fetchRecruitList(String workCityCode, String pageNum) {
        return w.V0(subscriber ->
                HomeService.getRecruitList(workCityCode, pageNum, new RxObserver<>(subscriber))
        );
    }
    w<HomeMainBean1> fetchHomeMain() {
        return w.V0(subscriber ->
                HomeService.getHomeMain(new RxObserver<>(subscriber))
        );
    }

    /**
     * fetchHomeExtra is the home request the presenter uses; fetchHomeMain returns the same bean
     * type from another endpoint.
     */
    w<HomeMainBean1> fetchHomeExtra() {
        return w.V0(subscriber ->
                HomeService.getHomeExtra(new RxObserver<>(subscriber))
        );
    }
}
