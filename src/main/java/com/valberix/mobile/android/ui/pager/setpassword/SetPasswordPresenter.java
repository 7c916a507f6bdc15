/*
 * Sends a new password through SetPasswordModel and reports the outcome to SetPasswordView.
 */
package com.valberix.mobile.android.ui.pager.setpassword;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;

public class SetPasswordPresenter extends MvpPresenter<SetPasswordView, SetPasswordModel> {

    public SetPasswordPresenter(SetPasswordView view) {
        super(view);
    }

    @Override
    protected SetPasswordModel createModel() {
        return new SetPasswordModel();
    }

    public boolean resetPassword(String password) {
        subscribe(model.setPassword(password), new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int code, String message) {
                SetPasswordPresenter.this.view.hideLoading();
            }

            @Override
            public void onNext(HttpResult result) {
                SetPasswordPresenter.this.view.hideLoading();
                SetPasswordPresenter.this.view.onPasswordReset();
            }
        });
        // The request completes after this returns, so true only means it was started. Success
        // hides loading and calls onPasswordReset, while failure only hides loading.
        return true;
    }
}
