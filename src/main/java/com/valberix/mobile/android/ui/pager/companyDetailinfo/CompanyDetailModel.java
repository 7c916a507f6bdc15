/*
 * Wraps four callback-style PostApiCalls requests (add favourite, remove favourite, company
 * detail, paged post list) as RxJava Observables. Each Observable.create lambda passes its emitter
 * into an EmitterCallback given to the API call. RxJava runs that lambda once per subscription, so
 * nothing is requested until the presenter subscribes. Paging arguments travel as strings.
 */
package com.valberix.mobile.android.ui.pager.companyDetailinfo;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.ComPanyDetailBean;
import com.valberix.mobile.android.bean.postcompany.PostListBean;

import io.reactivex.Observable;

public class CompanyDetailModel implements MvpModel {
    Observable<HttpResult> addFavorite(String entid) {
        return Observable.create(subscriber -> PostApiCalls.addCompanyCollection(entid, new EmitterCallback<>(subscriber)));
    }

    Observable<HttpResult> removeFavorite(String entid) {
        return Observable.create(subscriber -> PostApiCalls.cancelCompanyCollection(entid,new EmitterCallback<>(subscriber)));
    }

    Observable<ComPanyDetailBean> getCompanyDetail(String entid) {
        return Observable.create(subscriber ->PostApiCalls.getCompanyDetail(entid, new EmitterCallback<>(subscriber)));
    }

    Observable<PostListBean> getPostList(String pageNum, String pageSize, String entId) {
        return Observable.create(subscriber -> PostApiCalls.getCompanyPosts(pageNum, pageSize, entId, new EmitterCallback<>(subscriber)));
    }

}
