/*
 * Callbacks the splash presenter's timer invokes on the page: the remaining seconds on each tick,
 * and completion.
 */
package com.valberix.mobile.android.ui.pager.SplashAd;

import com.talnodor.martian.mvp.MvpView;

 interface SplashAdView extends MvpView {
    void showCountdown(int surplus);
    void onCountdownFinished();
}
