/*
 * Screen callbacks the presenter drives: countdown start and end, errors, and closing.
 */
package com.valberix.mobile.android.ui.pager.BindMobileNum;

import com.talnodor.martian.mvp.MvpView;

public interface BindMobileNumView extends MvpView {
    void showCountdown(int remainSeconds);
    void onCountdownFinished();
    void showError(String msg);
    void close();
}
