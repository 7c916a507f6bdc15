/*
 * Requests the resume preview through the model, hides the view's loading state whether the
 * request succeeds or fails, and passes the resume to the view only on success.
 */
package com.valberix.mobile.android.ui.pager.onlinePreviewResume;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.RxSubscriber;
import com.valberix.mobile.android.bean.onlineresume.PreViewResumeBean;

public class ResumePresenter extends MvpPresenter<ResumeView, ResumeModel> {
    public ResumePresenter(ResumeView view) {
        super(view);
    }

    @Override
    protected ResumeModel createModel() {
        // Supplies the model instance that loadResume reads through the inherited model field.
        return new ResumeModel();
    }


    public void loadResume() {
        // The subscription goes through the base presenter's subscribe; a failure only hides
        // loading, and the code and message are not shown to the user.
        subscribe(model.fetchResume(), new RxSubscriber<PreViewResumeBean>() {

            @Override
            public void onFailure(int code, String message) {
                view.hideLoading();
            }

            @Override
            public void onNext(PreViewResumeBean response) {
                view.hideLoading();
                view.showResume(response);
            }
        });
    }
}
