/*
 * Callback from ResetPasswordPresenter to the reset screen, called once the server accepts the new
 * password.
 */
package com.valberix.mobile.android.ui.pager.resetPassword;

import com.talnodor.martian.mvp.MvpView;

interface ResetPasswordView extends MvpView {

    void showResetSuccess();
}
