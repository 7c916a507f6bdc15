/*
 * Runs one of two invitation requests and reports back to the view. On success it logs, calls
 * onInviteSent and then hideLoading. On failure it only hides loading, so the form stays open and
 * can be sent again.
 */
package com.valberix.mobile.android.ui.pager.hrInterview;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;

import java.util.Map;

public class InterViewPresenter extends MvpPresenter<InterViewView, InterViewModel> {

    public InterViewPresenter(InterViewView view) {
        super(view);
    }

    @Override
    protected InterViewModel createModel() {
        return new InterViewModel();
    }

    public void submitInvite(Map<String, String> params) {
        subscribe(model.requestInvite(params), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                view.hideLoading();
            }

            // onInviteSent is called before hideLoading. The activity's onInviteSent finishes the
            // screen, so hideLoading runs on an activity that is already finishing.
            @Override
            public void onNext(HttpResult httpResult) {

                Logger.e("发送邀请面试成功");
                view.onInviteSent();
                view.hideLoading();
            }

        });
    }

    /**
     * Handles results exactly like submitInvite; only the model request is different.
     */
    public void submitInviteAlt(Map<String, String> params) {
        subscribe(model.requestInviteAlt(params), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {

                Logger.e("发送邀请面试成功");
                view.onInviteSent();
                view.hideLoading();
            }

        });
    }
}
