/*
 * Model layer that turns the posting search call into an RxJava Observable of RecyitListBasen,
 * passing the keyword, industry, city, job category, work nature and paging values through
 * unchanged.
 */
package com.valberix.mobile.android.ui.pager.positiorecruiting;

import app.net.post.PostApiCalls;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.postcompany.RecyitListBasen;

import io.reactivex.Observable;

public class RecruitingListModel implements MvpModel {

    /**
     * Page and rows are strings. The request is sent on each subscription, not when this method is
     * called, since Observable.create runs its body once per subscriber.
     */
    public Observable<RecyitListBasen> requestRecruitingList(String keyword,
                                                    String industry,
                                                    String workCity,
                                                    String jobCategory,
                                                    String workNature,
                                                    String page,
                                                    String rows) {
        // Wraps the callback-based search call in a stream; EmitterCallback forwards the result to the
        // subscriber.
        return Observable.create(subscriber ->
                PostApiCalls.searchPosts(
                        keyword,
                        industry,
                        workCity,
                        jobCategory,
                        workNature,
                        page,
                        rows,
                        new EmitterCallback<RecyitListBasen>(subscriber))
        );
    }
}
