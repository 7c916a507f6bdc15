/*
 * Turns the callback-based company search call into an RxJava Observable that the presenter
 * subscribes to.
 */
package com.valberix.mobile.android.ui.pager.company;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.CompanyListBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class CompanyModel implements MvpModel {

    Observable<CompanyListBean> requestCompanyList(final String searchText, final String territory,
                                                   final String cityCode, final String entpNature,
                                                   final String entpScope, final String pageNum,
                                                   final String pageSize) {
        // Observable.create runs the lambda only on subscription, so each subscribe sends one
        // request, and EmitterCallback forwards its result or failure into the emitter. Page
        // number and size travel as strings.
        return Observable.create((ObservableOnSubscribe<CompanyListBean>) e -> PostApiCalls.searchCompanies(searchText, territory, cityCode, entpNature,
                entpScope, pageNum, pageSize, new EmitterCallback<>(e)));
    }
}
