package com.valberix.mobile.android.aframe.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "send the code again" button of the register and password screens: while it counts down
 * it is disabled and shows the seconds left, then it is enabled again.
 */
public class CountDownButtonTimer extends CountDownTimer {

    private final TextView button;
    /**
     * Set only by onFinish; cancel() does not run onFinish, so after a cancel this stays false.
     */
    private boolean finished;

    public CountDownButtonTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setEnabled(false);
            // Integer division drops the fraction: 59999 ms left shows 59.
            button.setText((millisUntilFinished / 1000) + "秒后重新获取");
        }
    }

    @Override
    public void onFinish() {
        finished = true;
        if (button != null) {
            button.setEnabled(true);
            button.setText("重新获取验证码");
        }
    }

    /** Whether the count has run out (the button may send again). */
    public boolean isFinished() {
        return finished;
    }
}
