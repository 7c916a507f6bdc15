/*
 * Drives the reset request for ResetPasswordView: resetPassword subscribes to ResetPasswordModel's
 * observable. A failure only hides loading, leaving the entry panel so the user can try again. A
 * delivered result hides loading and then switches the screen to its completion panel.
 */
package com.valberix.mobile.android.ui.pager.resetPassword;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;
import com.talnodor.martian.utils.rxjava.RxSubscriber;

public class ResetPasswordPresenter extends MvpPresenter<ResetPasswordView, ResetPasswordModel> {
    public ResetPasswordPresenter(ResetPasswordView view) {
        super(view);
    }

    @Override
    protected ResetPasswordModel createModel() {
        return new ResetPasswordModel();
    }

    /**
     * 密码重置
     *
     * @param account     当前账号
     * @param code        验证码
     * @param newPassword 新密码
     */
    public boolean resetPassword(String account, String code, String newPassword, String cityCode) {
        subscribe(
                model.resetPassword(account, code, newPassword, cityCode),
                new RxSubscriber<HttpResult>() {
                    @Override
                    public void onFailure(int code, String message) {
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HttpResult o) {
                        view.hideLoading();
                        view.showResetSuccess();
                    }
                });
        return true;
    }


}
