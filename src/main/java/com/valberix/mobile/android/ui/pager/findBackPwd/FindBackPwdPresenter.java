/*
 * Drives password recovery. It asks the model to send or validate codes, hides the loading
 * indicator when each request ends, and tells the view to show a countdown or that the code
 * passed. It owns a 60-second timer that reports each remaining second to the view; only
 * sendResetCode starts it, and onDestroy cancels it. The boolean methods tell the caller whether a
 * request was issued, so it knows whether to show loading.
 */
package com.valberix.mobile.android.ui.pager.findBackPwd;

import com.talnodor.martian.utils.rxjava.RxSubscriber;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.rxjava.Bean.HttpResult;

import io.reactivex.Observable;

public class FindBackPwdPresenter extends MvpPresenter<FindBackPwdView, FindBackPwdModel> {

    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * Runs for 60 000 ms and ticks once per second. onTick receives the remaining time in
     * milliseconds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
        @Override
        public void onFinish() {
            view.onCountdownFinished();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so for example 59 400 ms remaining gives 59.
            int seconds = (int) (millisUntilFinished / 1000);
            view.showCountdown(seconds);
        }
    };

    public FindBackPwdPresenter(FindBackPwdView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so that no later tick or finish calls the view.
        countDownTimer.cancel();
        super.onDestroy();
    }

    public boolean verifyCode(final String mobile, String code, String cityCode) {
        Observable<HttpResult> observable = model.validateLoseCode(mobile, code, cityCode);
        subscribe(observable, new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                Logger.e(httpResult.getMsg());
                view.onVerifySuccess();

                view.hideLoading();
            }
        });
        // Returns true as soon as the request is subscribed. The result arrives later through
        // onVerifySuccess, and a failure only hides loading.
        return true;
    }

    @Override
    protected FindBackPwdModel createModel() {
        return new FindBackPwdModel();
    }


    public boolean sendCode(String mobile, String cityCode) {
        // An empty phone number sends nothing and returns false, so the caller does not show
        // loading.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        final Observable<HttpResult> observable = model.sendLoseCode(mobile,cityCode);
        subscribe(observable, new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Error code 20005 still calls showCountdown with the full 60 seconds, just as a
                // success does.
                if (errorCode == 20005) {
                    view.showCountdown(COUNTDOWN_SECONDS);
                }
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                view.showCountdown(COUNTDOWN_SECONDS);
            }
        });
        return true;
    }

    public boolean sendResetCode(){
        final Observable<HttpResult> observable = model.sendResetPasswdCode();
        subscribe(observable, new RxSubscriber<HttpResult>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.hideLoading();
            }

            @Override
            public void onNext(HttpResult httpResult) {
                view.hideLoading();
                view.showCountdown(COUNTDOWN_SECONDS);
                // The view receives the starting value at once, and the timer then supplies each
                // later second.
                countDownTimer.start();
            }
        });
        return true;
    }
}
