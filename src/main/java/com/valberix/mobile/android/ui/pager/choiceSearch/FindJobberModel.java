/*
 * Turns the callback-based RecommendService résumé search into an RxJava Observable that the
 * presenter subscribes to.
 */
package com.valberix.mobile.android.ui.pager.choiceSearch;

import app.recommend.RecommendService;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.FindJobberListBean;

import io.reactivex.Observable;

public class FindJobberModel implements MvpModel {
    // 网络请求
    Observable<FindJobberListBean> queryJobbers(String cityCode, String industry, String lowestEdu, String workNature, String searchText, String pageNum) {
        // Observable.create runs the search only when subscribed, once for each subscriber.
        return Observable.create(e -> RecommendService.searchResumes(cityCode, industry, lowestEdu,
            workNature, searchText, pageNum, new EmitterCallback<>(e)));
    }
}
