/*
 * Floating heart animations over a counter. showHearts posts one handler message per heart, 150 ms
 * apart. Each message adds an ImageView with a random heart drawable above the heart area at a
 * random horizontal offset, fades and scales it in, moves it along a curved path to the top edge,
 * and removes it when done. The counter text is raised by the number of hearts at once. onMeasure
 * caches the sizes the position math needs, so hearts can only be added after the view has been
 * measured.
 */
package com.valberix.mobile.android.common.widget.castview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.base.BaseCustomView;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.DataUtils;
import com.talnodor.martian.utils.Logger;

import java.util.Random;

public class CastHerartView extends BaseCustomView {
	
	private Random random = new Random();

	//插值器 加速或减速 数组里面有四种选择
	private Interpolator linearInterpolator = new LinearInterpolator();//线性
	private Interpolator accelerateInterpolator = new AccelerateInterpolator();//加速
	private Interpolator decelerateInterpolator = new DecelerateInterpolator();//减速
	private Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();//先加速后减速
	private Interpolator[] interpolators;

	private Drawable heartDrawable1;
	private Drawable heartDrawable2;
	private Drawable heartDrawable3;
	private Drawable heartDrawable4;
	private Drawable[] heartDrawables;
	
	/**
	 * Taken from the first drawable and used as the size of every heart, whichever drawable is
	 * drawn.
	 */
	private int heartHeight;
	private int heartWidth;
	/**
	 * Cached by onMeasure: the first two are this view's size, and the area pair comes from
	 * heartView.
	 */
	private int measuredHeight;
	private int measuredWidth;
	private int areaWidth;
	private int areaHeight;
	/**
	 * The number of hearts from the last sendRandomHearts call; showHearts alone does not change
	 * it.
	 */
	private int approveNumber = 5;
	private boolean clickable = false;
	
	private View heartView;
	private TextView countView;
	private FrameLayout.LayoutParams heartLayoutParams;

	/**
	 * Message 0 adds one heart. The handler runs on the thread that created the view, so hearts
	 * are added there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0)
				addFloatingHeart();
		}
	};

	public CastHerartView(Context context) {
		super(context);
	}

	public CastHerartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CastHerartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getLayout() {
		return R.layout.common_framelayout;
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		
	}

	@Override
	protected void bindView(View view) {
		// Drawables and interpolators are stored at indexes 0 to 3, the range that getRandom and
		// createHeartAnimator pick from.
		heartDrawables = new Drawable[4];
		heartDrawable1 = getResources().getDrawable(R.drawable.heart_1);
		heartDrawable2 = getResources().getDrawable(R.drawable.heart_2);
		heartDrawable3 = getResources().getDrawable(R.drawable.heart_3);
		heartDrawable4 = getResources().getDrawable(R.drawable.heart_4);
		heartHeight = heartDrawable1.getIntrinsicHeight();
		heartWidth = heartDrawable1.getIntrinsicWidth();
		
		heartDrawables[0] = heartDrawable1;
		heartDrawables[1] = heartDrawable2;
		heartDrawables[2] = heartDrawable3;
		heartDrawables[3] = heartDrawable4;
		
		interpolators = new Interpolator[4];
		interpolators[0] = linearInterpolator;
		interpolators[1] = accelerateInterpolator;
		interpolators[2] = decelerateInterpolator;
		interpolators[3] = accelerateDecelerateInterpolator;
		
		heartView = view.findViewById(R.id.rl_heart_view);
		countView = (TextView) view.findViewById(R.id.tv_heart);
	}

	@Override
	public void onClick(View v) {
		
	}

	
	public void sendRandomHearts() {
		// nextInt(2) is 0 or 1, so one or two hearts are sent.
		int number = random.nextInt(2) + 1;
		approveNumber = number;
		showHearts(number);
	}
	
	public void showHearts(int number) {
		for (int i = 0; i < number; i++) {
			// The first heart is added at once and heart i after i * 150 ms, so three hearts come
			// at 0, 150 and 300 ms.
			if (handler != null && i != 0) {
				handler.sendEmptyMessageDelayed(0, i * 150);
			} else {
				handler.sendEmptyMessage(0);
			}
		}
		
		CharSequence heartString = countView.getText();
		if (heartString != null) {
			String approveNumberString = heartString.toString();
			// The shown count is parsed and raised right away, not as each heart appears. A text
			// of "12" with 2 hearts becomes "14".
			int totalnumber = DataUtils.toInt((Object) approveNumberString) + number;
			countView.setText(""+totalnumber);
		}
		
	}

	public Drawable getRandom() {
		return heartDrawables[random.nextInt(4)];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();
		
		if (heartView != null) {
			areaWidth = heartView.getMeasuredWidth();
			areaHeight = heartView.getMeasuredHeight();
		}
		
	}

	private void addFloatingHeart() {
		ImageView imageView = new ImageView(getContext());
		imageView.setImageDrawable(getRandom());
		// Random.nextInt needs a positive bound, so heartView must already have a measured width.
		// The value goes in as the right margin, because gravity is BOTTOM | RIGHT.
		int mar_left_random = random.nextInt(areaWidth);
		// 80 dp plus the area height puts the heart's bottom edge above the heart area.
		int mar_height_random = DensityUtils.dpToPx(context, 80.0F) + areaHeight;
		heartLayoutParams = new FrameLayout.LayoutParams(heartWidth, heartHeight);
		heartLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		heartLayoutParams.setMargins(0, 0, mar_left_random, mar_height_random);
		imageView.setLayoutParams(heartLayoutParams);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(imageView);
		Animator set = createHeartAnimator(imageView, mar_left_random, mar_height_random);
		// Removes the ImageView when the whole animation ends, so added hearts do not pile up.
		set.addListener(new RemoveViewListener(imageView));
		set.start();
	}

	private class RemoveViewListener extends AnimatorListenerAdapter {

		private View target;

		public RemoveViewListener(View target) {
			this.target = target;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			removeView(target);
		}
	}

	/** 花开效果 */
	private AnimatorSet createEnterAnimator(View target) {
		// The heart grows from 20% to full size and opacity in 100 ms before it starts moving.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.2f, 1f);
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X,0.2f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y,0.2f, 1f);

		//但是为了飘的有规律，我们从小放大到正常，搞个从小到正常的动画
		AnimatorSet enter = new AnimatorSet();
		enter.setDuration(100);
		enter.setInterpolator(new LinearInterpolator());
		enter.playTogether(alpha, scaleX, scaleY);//将集合中的效果同时执行
		enter.setTarget(target);
		return enter;
	}

	/** 使用我们实现的TypeEvaluator进行贝塞尔曲线 */
	private ValueAnimator createBezierAnimator(View target, int mar_left_random, int mar_height_random) {
		// The control points are random. randomPoint(2) halves the y value, so the first point
		// sits in the upper part of the view.
		TypeEvaluator<PointF> typeEvaluator = new BezierPointEvaluator(
				randomPoint(2), randomPoint(1));
		// The start point turns the margins back into coordinates from the top-left: with width
		// 1080, heart width 60 and right margin 200, x is 1080 - 60 - 200 = 820. The end point is
		// a random x on the top edge.
		ValueAnimator animator = ValueAnimator.ofObject(
				typeEvaluator,
				new PointF(measuredWidth - heartWidth - mar_left_random, measuredHeight - mar_height_random - heartHeight),
				new PointF(random.nextInt(getWidth()), 0));
		/** 让VlaueAnimator控制更新PointF的值，  最后的效果其实就是添加一个动画刷新回调，刷新的时候ImageView的位置就根据这个刷新的more坐标更新了 */
		animator.addUpdateListener(new BezierUpdateListener(target));
		animator.setTarget(target);
		animator.setDuration(3000);
		return animator;
	}

	private PointF randomPoint(int scale) {
		PointF pointF = new PointF();
		// The bounds are 100 px under the measured size, so the view must be larger than 100 px
		// each way. A height of 900 gives a y below 800, which is then divided by scale.
		pointF.x = random.nextInt(measuredWidth - 100);
		pointF.y = random.nextInt(measuredHeight - 100) / scale;
		return pointF;
	}

	private Animator createHeartAnimator(View target, int mar_left_random, int mar_height_random) {
		AnimatorSet set = createEnterAnimator(target);
		ValueAnimator bezierValueAnimator = createBezierAnimator(target, mar_left_random, mar_height_random);

		AnimatorSet finalSet = new AnimatorSet();
		finalSet.playSequentially(set);
		// The enter set runs first and the 3000 ms path after it, about 3.1 s in all.
		finalSet.playSequentially(set, bezierValueAnimator);
		// AnimatorSet.setInterpolator gives every child animation this randomly picked
		// interpolator, replacing the enter set's linear one.
		finalSet.setInterpolator(interpolators[random.nextInt(4)]);
		finalSet.setTarget(target);
		return finalSet;
	}
	
	/**
	 * Sets the count directly; later showHearts calls add to this value.
	 */
	public void setTotalApproveText(String totalNumber) {
		if (countView != null) {
			countView.setText(totalNumber);
		}
	}

	public void setClickHeart(boolean clickable) {
		this.clickable = clickable;
	}
	
	public int getApproveNumber() {
		return approveNumber;
	}
	
	/**
	 * Returns 0 when the count view is missing or reading the count throws; the exception is
	 * logged.
	 */
	public int getTotalNumber() {
		
		try {
			if (countView != null) {
				return DataUtils.toInt((Object) countView.getText().toString());
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

		return 0;
		
	}
	
}
