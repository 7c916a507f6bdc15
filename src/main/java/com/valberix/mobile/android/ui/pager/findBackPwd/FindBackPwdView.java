/*
 * Callbacks the password-recovery presenter uses to report a countdown, the end of the countdown,
 * and a code that passed the check.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import com.talnodor.martian.mvp.MvpView;

public interface FindBackPwdView extends MvpView {

    void showCountdown(int min);

    void onCountdownFinished();

    void onVerifySuccess();
}
