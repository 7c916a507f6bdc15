/*
 * A horizontal scroll view that reports when scrolling starts, when it stops and each change of
 * position to a single listener. Position changes are forwarded straight from onScrollChanged.
 * Start and stop are found by polling: when a touch ends, the current X offset is saved and a
 * runnable is posted to compare it with the offset 100 ms later. The runnable and the touch
 * handler share lastScrollX. Helpers test the vertical position and whether a child is on screen.
 */
package com.valberix.mobile.android.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class LazyScrollView extends HorizontalScrollView
{
	/**
	 * Interval in milliseconds between the offset checks that decide whether scrolling has
	 * stopped.
	 */
	private static final long scrollCheckDelay = 100L;

	/** 滚动监听器 */
	private OnScrollListener scrollListener;

	/** 最后一次滚动的位置 */
	private int lastScrollX;

	/** 滚动状态发生变化（停止/开始），则调用相应回调 */
	private Runnable scrollCheckRunnable;

	public LazyScrollView(Context context)
	{
		super(context);
		initListeners();
	}

	public LazyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initListeners();
	}

	public LazyScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initListeners();
	}

	private void initListeners()
	{
		scrollCheckRunnable = new Runnable()
		{
			public void run()
			{
				int curScrollX = getScrollX();
				// An unchanged offset across one interval means the movement has ended; for
				// example, readings of 300 then 300 report stopped and end the polling.
				if (lastScrollX == curScrollX)
				{
					if (scrollListener != null)
					{
						scrollListener.onScrollStopped();
					}
				}
				else
				{
					if (scrollListener != null)
					{
						scrollListener.onScrollStarted();
					}
					lastScrollX = getScrollX();
					// Reposting repeats the check every 100 ms until two readings match, so
					// onScrollStarted fires once for each interval in which the view still moved.
					postDelayed(scrollCheckRunnable, scrollCheckDelay);
				}
			}
		};

		setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					lastScrollX = getScrollX();
					postDelayed(scrollCheckRunnable, scrollCheckDelay);
				}
				// Returning false leaves the event to HorizontalScrollView, so dragging and
				// flinging keep working.
				return false;
			}
		});
	}

	public boolean isAtBottom()
	{
		View view = (View) getChildAt(getChildCount() - 1);
		// Compares the last child's bottom edge plus the bottom padding with the visible height
		// plus the Y offset; only an exact match counts as the bottom.
		int diff = (view.getBottom() + getPaddingBottom()) - (getHeight() + getScrollY());
		return diff == 0;
	}

	public boolean isAtTop()
	{
		return getScrollY() <= 0;
	}

	public boolean isChildVisible(View child)
	{
		if (null == child)
		{
			return false;
		}

		Rect visibleRect = new Rect();
		this.getHitRect(visibleRect);
		// The rect filled from this view is overwritten by getLocalVisibleRect, and the result is
		// true when any part of child is not clipped.
		return child.getLocalVisibleRect(visibleRect);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY)
	{
		super.onScrollChanged(x, y, oldX, oldY);
		if (null != scrollListener)
		{
			scrollListener.onScrollChanged(x, y, oldX, oldY);
		}
	}

	public void setOnScrollListener(OnScrollListener onScrollListener)
	{
		this.scrollListener = onScrollListener;
	}

	public interface OnScrollListener
	{
		/**
		 * 滚动开始
		 */
		public void onScrollStarted();

		/**
		 * 滚动停止
		 */
		public void onScrollStopped();

		/**
		 * 滚动位置变化
		 */
		public void onScrollChanged(int x, int y, int oldX, int oldY);
	}

}
