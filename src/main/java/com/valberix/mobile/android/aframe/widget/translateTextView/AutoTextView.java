/*
 * A ticker that swaps through a list of strings, one every 3 seconds, using the two child views
 * that makeView builds for the TextSwitcher. A background AutoPlayThread walks the list, stores
 * each position in currentIndex and posts message 1. messageHandler then reads that index and
 * calls setText on its own thread, which plays the in and out animations. setList must be called
 * before startAutoPlay, because the thread reads the list at once. Detaching from the window stops
 * the thread and drops pending posts, and attaching again restarts play if it had been started.
 */
package com.valberix.mobile.android.aframe.widget.translateTextView;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.valberix.mobile.android.R;

import java.util.List;

/**
 * 从下向上滚动的简便文字播放器（ticker）
 */
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	/**
	 * setFactory has the switcher build both of its children at once, so this field ends up
	 * holding the later of the two.
	 */
	private TextView textView;

	private float textSize = 13f;// 默认文字大小13

	private Drawable iconDrawable;

	/**
	 * Written by the play thread and read by messageHandler when message 1 is handled, so the text
	 * shown is whatever entry the index points to at that moment.
	 */
	private int currentIndex = 0;

	private Rotate3dAnimation inAnimation;
	private Rotate3dAnimation outAnimation;
	private Rotate3dAnimation inReverseAnimation;
	private Rotate3dAnimation outReverseAnimation;

	private List<String> textList;

	private Context context;

	private AutoPlayThread autoPlayThread;

	/**
	 * Stays true after startAutoPlay, so onAttachedToWindow can resume play after a detach.
	 */
	private boolean autoPlaying = false;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initAnimations();
	}

	private void initAnimations() {
		// The factory must be in place before the switcher can show text; it builds both child
		// views here.
		setFactory(this);
		// applyTransformation moves the views only by turnIn and turnUp. With turnUp true, the
		// entering and leaving views both slide in one direction, and the reverse pair slides the
		// other way.
		inAnimation = createRotation(-90, 0, true, true);
		outAnimation = createRotation(0, 90, false, true);
		inReverseAnimation = createRotation(90, 0, true, false);
		outReverseAnimation = createRotation(0, -90, false, false);
		setInAnimation(inAnimation);
		setOutAnimation(outAnimation);
	}

	private Rotate3dAnimation createRotation(float start, float end,
			boolean turnIn, boolean turnUp) {
		Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turnIn,
				turnUp);
		// Each swap takes 1000 ms, well inside the 3000 ms gap between posts, so one slide ends
		// before the next begins.
		rotation.setDuration(1000);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	@Override
	public View makeView() {
		// Called once per child view, so each child loads its own icon from resources.
		iconDrawable = this.getResources().getDrawable(R.drawable.oval2_2x);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(textSize);// 设置字体大小
		textView.setText("恭喜精英学员张三与2131099672双选成功");
		textView.setMaxLines(2);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		params.gravity = Gravity.CENTER;
		textView.setLayoutParams(params);// 子组件在父容器内对齐方式
		// Replaces the CENTER gravity set above: the text is centred vertically and starts at the
		// left, next to the icon.
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextColor(0xff535353);
		textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null,
				null, null);
		return textView;
	}

	/**
	 * Each call replaces the previous play thread with one that loops until it is interrupted. It posts
	 * message 1 every 3000 ms so that setText runs on the handler's thread.
	 */
	public void startAutoPlay() {
		if (autoPlayThread != null) {
			autoPlayThread.interrupt();
		}
		autoPlaying = true;
		autoPlayThread = new AutoPlayThread();
		autoPlayThread.start();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only when play was started and a detach cleared the thread, so play resumes
		// without a second thread running.
		if (autoPlaying && autoPlayThread == null) {
			autoPlayThread = new AutoPlayThread();
			autoPlayThread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (autoPlayThread != null) {
			autoPlayThread.interrupt();
			autoPlayThread = null;
		}
		// Drops a post that is already queued, so setText is not called after the view is
		// detached.
		messageHandler.removeMessages(1);
		super.onDetachedFromWindow();
	}

	/**
	 * Built on the thread that creates the view, so handleMessage runs there, normally the UI
	 * thread.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				final String str = textList.get(currentIndex);
				// The leading space keeps the text apart from the icon.
				setText(" " + str);
				break;
			}
		}
	};

	public void setList(List<String> list) {
		textList = list;
	}

	class AutoPlayThread extends Thread {
		@Override
		public void run() {
			try {
				while (true) {
					// Starts again at index 0 after the last entry, so the list loops until
					// interrupt() ends a sleep with InterruptedException.
					for (int i = 0; i < textList.size(); i++) {
						currentIndex = i;
						messageHandler.sendEmptyMessage(1);
						sleep(3000);
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	class Rotate3dAnimation extends Animation {
		private final float fromDegrees;
		private final float toDegrees;
		private float centerX;
		private float centerY;
		private final boolean turnIn;
		private final boolean turnUp;
		private Camera camera;

		public Rotate3dAnimation(float fromDegrees, float toDegrees,
				boolean turnIn, boolean turnUp) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
			this.turnIn = turnIn;
			this.turnUp = turnUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			camera = new Camera();
			// Integer halves: for a 40 px tall view, centerY is 20 + 30 = 50, which is also the
			// distance each view is moved.
			centerY = AutoTextView.this.getHeight() / 2 + 30;
			centerX = AutoTextView.this.getWidth() / 2;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			final float fromDegrees = this.fromDegrees;
			final float centerX = this.centerX;
			final float centerY = this.centerY;
			final Camera camera = this.camera;

			// +1 for the forward pair and -1 for the reverse pair, which flips the slide
			// direction.
			final int derection = turnUp ? 1 : -1;

			final Matrix matrix = t.getMatrix();

			camera.save();
			// 垂直平移：进入的视图移到原位，退出的视图移出
			if (turnIn) {
				// An entering view goes from an offset of -derection*centerY at time 0 to 0 at
				// time 1, for example from -50 to 0 when centerY is 50.
				camera.translate(0.0f, derection * centerY * (interpolatedTime - 1.0f), 0.0f);
			} else {
				// A leaving view goes from 0 to derection*centerY, for example from 0 to 50.
				camera.translate(0.0f, derection * centerY * (interpolatedTime), 0.0f);
			}
			camera.getMatrix(matrix);
			camera.restore();
			// Moves the origin to (centerX, centerY) and back, the usual way to apply a Camera
			// matrix about a point.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
}
