package com.valberix.mobile.android.aframe.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valberix.mobile.android.aframe.util.BitmapHelper;

public class MyInterViewerVideoPriviewPlayer extends MyVideoPlayer {

	public MyInterViewerVideoPriviewPlayer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyInterViewerVideoPriviewPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyInterViewerVideoPriviewPlayer(Context context) {
		super(context);
	}

	@Override
	protected void initView(final View view) {
		
		ViewTreeObserver vto = view.getViewTreeObserver();
		// The view is kept square once it has a measured width, and it is left alone while the
		// width is still 0 or once it is square (setting the same size again would ask for another
		// layout before every draw, without end).
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// 只更改宽度，高度与宽度相同
				int width = view.getMeasuredWidth();
				if (width > 0 && view.getLayoutParams().height != width) {
					int height = width;
					ViewGroup.LayoutParams params = view.getLayoutParams();
					params.width = width;
					params.height = height;
					view.setLayoutParams(params);
				}
				return true;
			}
		});
	}

	public void setCoverImage(String url) {

		ImageView videoCover = getVideoCover();
		BitmapHelper.displayImage(context, url, videoCover, null);
	}
	/**
	 * The button sits lower than in the other player: 100 px from the bottom and 40 px from the
	 * left.
	 */
	@Override
	protected void initStartButton(View view) {
		super.initStartButton(view);
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = 100;
		layoutParams.leftMargin = 40;
		
		layoutParams.gravity = Gravity.BOTTOM;
	
		startButton.setLayoutParams(layoutParams);
	}
	
}
