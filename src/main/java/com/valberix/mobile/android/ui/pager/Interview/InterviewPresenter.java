/*
 * Drives the interview screen: each public method subscribes to one InterviewModel stream and
 * reports back to the view. Loading delivers the invitation to showInterview. Accepting or
 * refusing finishes the activity passed in once the server reply arrives. Every failure path only
 * hides the loading indicator, leaving the screen open with its current content.
 */
package com.valberix.mobile.android.ui.pager.Interview;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.valberix.mobile.android.bean.toudiFeedback.InterViewBean;

public class InterviewPresenter extends MvpPresenter<InterviewView, InterviewModel> {
    public InterviewPresenter(InterviewView view) {
        super(view);
    }

    public void loadInterview(String recruitId) {
        subscribe(model.fetchInterview(recruitId), new RxSubscriber<InterViewBean>() {
            @Override
            public void onFailure(int errorCode, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(InterViewBean interViewBean) {
                view.hideLoading();
                view.showInterview(interViewBean);
            }
        });
    }

    /**
     * InterviewView declares no way to close the screen, so the activity is passed in and finished
     * after success.
     */
    public void acceptInterview(InterviewActivity screeningActivity,String interviewId,String recruid){
        subscribe(model.acceptInterview(interviewId,recruid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                // The success text goes only to Logger; nothing here shows it on screen.
                Logger.e("接受面试成功，已反馈给招聘企业");
                screeningActivity.finish();
            }
        });
    }
    public void refuseInterview(InterviewActivity interviewActivity,String interviewId,String recruid){
        subscribe(model.refuseInterview(interviewId,recruid), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String error) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                Logger.e("您已拒绝面试，已反馈给招聘企业");
                interviewActivity.finish();
            }
        });
    }

    /**
     * Returns a new InterviewModel on each call.
     */
    @Override
    protected InterviewModel createModel() {
        return new InterviewModel();
    }
}
