/*
 * Wraps the four resume list requests as Observables, one per list type, each taking a page number
 * and page size as strings. Observable.create runs its lambda on each subscription. Each
 * subscription therefore issues a fresh request, with the emitter handed to it inside an
 * EmitterCallback.
 */
package com.valberix.mobile.android.ui.pager.BpostMannger;

import app.net.http.api.ApiRequests;

import com.talnodor.martian.mvp.MvpModel;
import com.talnodor.martian.utils.rxjava.EmitterCallback;
import com.valberix.mobile.android.bean.mineb.BResumeMgListBean;

import io.reactivex.Observable;

public class BpostManngerModel implements MvpModel {
    Observable<BResumeMgListBean> getInterviewResumes(String pageNum, String pageSize) {
        return Observable.create(e -> ApiRequests.listAlreadySendInterview(pageNum, pageSize,
                new EmitterCallback<>(e)));
    }

    Observable<BResumeMgListBean> getAllResumes(String pageNum, String pageSize) {
        return Observable.create(e -> ApiRequests.listHrAllResume(pageNum, pageSize,
                new EmitterCallback<>(e)));
    }

    Observable<BResumeMgListBean> getUnhandledResumes(String pageNum, String pageSize) {
        return Observable.create(e -> ApiRequests.listHrNewChance(pageNum, pageSize,
                new EmitterCallback<>(e)));
    }

    Observable<BResumeMgListBean> getRejectedResumes(String pageNum, String pageSize) {
        return Observable.create(e -> ApiRequests.listNotSuitableResume(pageNum, pageSize,
                new EmitterCallback<>(e)));
    }
}
