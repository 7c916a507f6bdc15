package com.valberix.mobile.android.aframe.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The wait before another SMS code may be asked for: the button shows the seconds left, and is
 * usable again with its own text when the time is up.
 */
public class AuthCodeCountDownTimer extends CountDownTimer {

	private final Button button;
	private final CharSequence text;

	public AuthCodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		// The label is captured here and restored in onFinish, so the timer must be built while
		// the button shows its normal text.
		this.text = button.getText();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// This uses integer division, so 59,999 ms left shows 59. Only onFinish touches enabled,
		// so disabling the button at the start is up to the caller.
		button.setText(millisUntilFinished / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		button.setText(text);
		button.setEnabled(true);
	}
}
