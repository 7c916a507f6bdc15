/*
 * Gallery that scrolls itself back and forth and accepts flings or drags only when it holds more
 * than one image. A Timer task, scheduled in every constructor, reads the image count from the
 * adapter and posts message 2 to the handler. The handler moves one item forward until the last
 * item, then backward until the first. A fling becomes a single step through onKeyDown rather than
 * a free scroll. Detaching from the window cancels the timer, and it stays cancelled.
 */
package com.valberix.mobile.android.common.widget.mygallery;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyGallery extends Gallery {
	//记录图片的张数
	private int imageCount = 0;
	/**
	 * Direction of the automatic back-and-forth: true moves toward position 0.
	 */
	private boolean scrollingBack = false;
	
	/**
	 * Built with the looper of the thread that constructs the view, so the scrolling runs on that
	 * thread; the Timer thread only sends messages.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				int position = MyGallery.this.getSelectedItemPosition();
				Log.i("msg", "position:" + position);
				int count = MyGallery.this.getCount();
				// 到最后一张时往回滚动
				if(position >= count-1){
					scrollingBack = true;
				}else if(position <= 0){
					scrollingBack = false;
				}
				if(scrollingBack){
					// Steps one item by passing key code 21 when scrolling back, or 22 otherwise,
					// to onKeyDown with a null event.
					onKeyDown(21, null);
				}else{
					onKeyDown(22, null);
				}
				break;
			default:
				break;
			}
		}
	};
	private final Timer timer = new Timer();
	private TimerTask autoScrollTask = createAutoScrollTask();

	public MyGallery(Context context) {
		super(context);
		// First tick after 3 s, then every 8 s; every constructor starts the timer, and
		// onDetachedFromWindow stops it.
		timer.schedule(autoScrollTask, 3000, 8000);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer.schedule(autoScrollTask, 3000, 8000);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		timer.schedule(autoScrollTask, 3000, 8000);
	}

	private TimerTask createAutoScrollTask() {
		return new TimerTask() {
			@Override
			public void run() {
				// The image count is read from the adapter's image list only while it is not yet
				// positive, and is kept after that.
				if(MyGallery.this.imageCount <= 0){
					SpinnerAdapter adapter = MyGallery.this.getAdapter();
					if(adapter != null){
						GalleryImageAdapter mImgAdapter = (GalleryImageAdapter)adapter;
						MyGallery.this.imageCount  = mImgAdapter.getImageList().size();
					}
				}
				// With one image or none no message is sent, so nothing moves.
				if(MyGallery.this.imageCount > 1)
				handler.sendEmptyMessage(2);
			}
		};
	}

	private boolean isScrollingRight(MotionEvent e1, MotionEvent e2) {
		return (e2.getX() > e1.getX());
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
			// Same lazy count as the timer task, except that a null image list is stored as 0.
			if (this.imageCount <= 0) {
				SpinnerAdapter adapter = getAdapter();
				if(adapter == null){
					return false;
				}
				GalleryImageAdapter mImgAdapter = (GalleryImageAdapter) adapter;
				List imgList = mImgAdapter.getImageList();
				if(imgList == null){
					this.imageCount = 0;
				}else{
					this.imageCount = mImgAdapter.getImageList().size();
				}
			}
			if (this.imageCount > 1) {
				int keyCode;
				// A finger moving right goes to the previous item and one moving left to the next,
				// one step per fling whatever the velocity.
				if (isScrollingRight(e1, e2)) {
					keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
				} else {
					keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
				}
				onKeyDown(keyCode, null);
				return true;
			}
		return false;
	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoScroll() {
		this.timer.cancel();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view is gone with its page, so its timer thread stops with it.
		stopAutoScroll();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Drags are refused until imageCount exceeds 1, and only the timer task or onFling sets
		// imageCount, so a drag made before either has run is ignored.
		if (this.imageCount > 1) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}
}
