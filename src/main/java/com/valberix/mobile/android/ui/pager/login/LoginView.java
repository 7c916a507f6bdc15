/*
 * Callbacks LoginPresenter uses to report login results, errors, countdown progress and
 * third-party logins to the screen.
 */
package com.valberix.mobile.android.ui.pager.login;

import com.talnodor.martian.mvp.MvpView;

interface LoginView extends MvpView {

    void onLoginSuccess();

    void showError(int code, String msg);

    void updateCountdown(int seconds);

    void onCountdownFinish();

    void onWeixinLogin(String unionId);

    void onQqLogin(String unionId);
}
