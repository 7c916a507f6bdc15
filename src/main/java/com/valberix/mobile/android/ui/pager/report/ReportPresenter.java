/*
 * Runs the feedback send for ReportView: submitReport subscribes to ReportModel's observable, and
 * either outcome hides the loading indicator. Only a delivered result also calls clearInput, which
 * closes the screen; after a failure the typed text stays in place so it can be sent again.
 */
package com.valberix.mobile.android.ui.pager.report;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;

public class ReportPresenter extends MvpPresenter<ReportView, ReportModel> {
    public ReportPresenter(ReportView view) {
        super(view);
    }

    @Override
    protected ReportModel createModel() {
        return new ReportModel();
    }

    public void submitReport(String content) {
        subscribe(
                model.submitReport(content),
                new RxSubscriber<HttpResult>() {
                    @Override
                    public void onFailure(int code, String message) {
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        // Loading is hidden before clearInput, which finishes the activity.
                        view.hideLoading();
                        Logger.e("发送成功");
                        view.clearInput();
                    }
                });
    }
}
