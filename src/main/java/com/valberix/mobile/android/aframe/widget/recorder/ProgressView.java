/*
 * Draws a recording progress bar in which each finished clip, stored as a cumulative end time in
 * milliseconds, becomes a green segment followed by a black divider. While in the START state, a
 * growing strip and a blinking white cursor extend past the last segment. The scale is pixels per
 * millisecond, taken from the screen width over the total time. onDraw invalidates itself at the
 * end, so the view redraws every frame.
 */
package com.valberix.mobile.android.aframe.widget.recorder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.LinkedList;

public class ProgressView extends View {
	private Paint progressPaint, cursorPaint, tickPaint, dividerPaint;
	private float cursorWidth = 10f, dividerWidth = 2f;
	/**
	 * Cumulative end times of finished clips in milliseconds, in the order added; each segment is
	 * as wide as the gap from the previous point.
	 */
	private LinkedList<Integer> timePoints = new LinkedList<>();

	/**
	 * Scale shared by every drawn rectangle; set in initPaints and rescaled by setTotalTime.
	 */
	private float pixelsPerMs = 0f;
	private float totalTime = 30000f;
	private volatile State state = State.PAUSE;

	private boolean cursorVisible = true;
	/**
	 * filledWidth is rebuilt from timePoints each frame, while animatedWidth keeps growing across
	 * frames in the START state.
	 */
	private float filledWidth = 0f, animatedWidth = 0f, animationSpeed = 0f;

	private long lastFrameTime, lastBlinkTime = 0;

	public ProgressView(Context context) {
		super(context);
		initPaints(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public ProgressView(Context context, AttributeSet attrs,
						int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context);
	}

	public void setTotalTime(float time) {
		// Keeps the screen width fixed and changes only the time span; e.g. 0.036 px/ms at 30000
		// ms becomes 0.036 * 30000 / 10000 = 0.108 px/ms for 10000 ms.
		pixelsPerMs = pixelsPerMs * totalTime / time;
		animationSpeed = pixelsPerMs;
		totalTime = time;
	}

	private void initPaints(Context context) {
		progressPaint = new Paint();
		cursorPaint = new Paint();
		tickPaint = new Paint();
		dividerPaint = new Paint();

		setBackgroundColor(Color.parseColor("#333333"));

		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(Color.parseColor("#68b615"));

		cursorPaint.setStyle(Paint.Style.FILL);
		cursorPaint.setColor(Color.parseColor("#ffffff"));

		tickPaint.setStyle(Paint.Style.FILL);
		tickPaint.setColor(Color.parseColor("#999999"));

		dividerPaint.setStyle(Paint.Style.FILL);
		dividerPaint.setColor(Color.parseColor("#000000"));

		// The context must be an Activity, or this cast throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);

		// E.g. a 1080-pixel-wide screen over 30000 ms gives 0.036 px/ms.
		pixelsPerMs = (float) dm.widthPixels / totalTime;

		animationSpeed = pixelsPerMs;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		long curTime = System.currentTimeMillis();

		filledWidth = 0f;

		if (!timePoints.isEmpty()) {
			float frontTime = 0f;

			for (int time : timePoints) {
				float left = filledWidth;
				// With 0.036 px/ms and points 3000 and 7000, the first segment spans 0 to 108 px
				// and the second spans 110 to 254 px, after the 2 px divider.
				filledWidth += (time - frontTime) * pixelsPerMs;

				canvas.drawRect(left, 0, filledWidth, getMeasuredHeight(),
						progressPaint);
				canvas.drawRect(filledWidth, 0, filledWidth + dividerWidth,
						getMeasuredHeight(), dividerPaint);

				filledWidth += dividerWidth;

				frontTime = time;
			}

			// The 10-second tick is drawn only while no clip ends after 10000 ms, or while there
			// are no clips yet.
			if (timePoints.getLast() <= 10000) {
				canvas.drawRect(10000f * pixelsPerMs, 0, 10000f * pixelsPerMs
						+ dividerWidth, getMeasuredHeight(), tickPaint);
			}
		} else {
			canvas.drawRect(10000f * pixelsPerMs, 0, 10000f * pixelsPerMs
					+ dividerWidth, getMeasuredHeight(), tickPaint);
		}

		if (state == State.START) {
			// Grows by speed times the milliseconds since the previous frame's end.
			animatedWidth += animationSpeed * (curTime - lastFrameTime);

			// Clamps the live strip to the view's right edge.
			if (filledWidth + animatedWidth <= getMeasuredWidth()) {
				canvas.drawRect(filledWidth, 0, filledWidth + animatedWidth,
						getMeasuredHeight(), progressPaint);
			} else {
				canvas.drawRect(filledWidth, 0, getMeasuredWidth(),
						getMeasuredHeight(), progressPaint);
			}
		}

		// toggle the cursor every 500 ms so it blinks
		if (lastBlinkTime == 0 || (curTime - lastBlinkTime) >= 500) {
			cursorVisible = !cursorVisible;
			lastBlinkTime = System.currentTimeMillis();
		}

		if (cursorVisible) {
			if (state == State.START) {
				canvas.drawRect(filledWidth + animatedWidth, 0, filledWidth
						+ cursorWidth + animatedWidth, getMeasuredHeight(),
						cursorPaint);
			} else {
				canvas.drawRect(filledWidth, 0, filledWidth + cursorWidth,
						getMeasuredHeight(), cursorPaint);
			}
		}

		// Read by the next frame to measure elapsed time.
		lastFrameTime = System.currentTimeMillis();

		// Requests another draw at once, which keeps the animation and the blink running.
		invalidate();
	}

	public void setCurrentState(State newState) {
		state = newState;

		if (newState == State.PAUSE) {
			animatedWidth = animationSpeed;
		}
	}

	public void addPoint(int time) {
		timePoints.add(time);
	}

	public enum State {
		START(1), PAUSE(2);

		private int value;

		private State(int value) {
			this.value = value;
		}
	}
}
