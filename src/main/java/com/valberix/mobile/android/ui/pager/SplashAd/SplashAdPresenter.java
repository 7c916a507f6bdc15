/*
 * Runs a three-second countdown for the splash page and reports it to the view. startCountdown
 * shows the full count, then starts an Android CountDownTimer. Each tick pushes the remaining
 * whole seconds, and the finish calls onCountdownFinished. cancelTimer stops the timer; it runs
 * from onDestroy and from the activity's skip handler, so no later callback reaches a page that
 * has moved on.
 */
package com.valberix.mobile.android.ui.pager.SplashAd;

import android.content.Context;
import android.os.CountDownTimer;

import com.talnodor.martian.mvp.MvpPresenter;

/**
 * 启动页广告逻辑：倒计时 SPLASH_SECONDS 秒后通知页面
 */
public class SplashAdPresenter extends MvpPresenter<SplashAdView, SplashAdModel> {

    /**
     * 闪屏页停留时间，单位秒
     */
    private static final int SPLASH_SECONDS = 3;

    /**
     * 闪屏页倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(SPLASH_SECONDS * 1000, 1000) {
        @Override
        public void onFinish() {
            // 完成后调用回调
            view.onCountdownFinished();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 每秒调用
            int surplusSeconds = (int) (millisUntilFinished / 1000);
            // Integer division truncates the remaining time: 2999 ms left shows 2, and 1999 ms
            // shows 1.
            view.showCountdown(surplusSeconds);
        }
    };

    public SplashAdPresenter(SplashAdView view) {
        super(view);
    }

    @Override
    protected SplashAdModel createModel() {
        return null;
    }

    @Override
    public void onDestroy() {
        // 页面销毁时，取消计时器
        cancelTimer();
        super.onDestroy();
    }

    /**
     * 取消计时器
     */
    public void cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public void startCountdown() {

        view.showCountdown(SPLASH_SECONDS);
        countDownTimer.start();
    }

    public void initAd(Context context) {
    }


}
