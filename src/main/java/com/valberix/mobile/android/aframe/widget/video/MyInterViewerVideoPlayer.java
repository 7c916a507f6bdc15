/*
 * A video player kept square by a pre-draw listener, with its start button moved to the lower
 * left. Its reset and path setters are changed so that the cover stays visible and the start
 * button is shown and enabled after any new video path, null included.
 */
package com.valberix.mobile.android.aframe.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.valberix.mobile.android.aframe.util.BitmapHelper;

public class MyInterViewerVideoPlayer extends MyVideoPlayer {

	public MyInterViewerVideoPlayer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyInterViewerVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyInterViewerVideoPlayer(Context context) {
		super(context);
	}

	@Override
	protected void initView(final View view) {

		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// 只更改宽度，高度与宽度相同
				int width = view.getMeasuredWidth();
				// The view is skipped until it has a measured width, and once it is square (setting
				// the same size again would ask for another layout before every draw, without end).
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
		BitmapHelper.displayImage(context, url, getVideoCover(), null);
	}

	
	@Override
	protected void initStartButton(View view) {
		super.initStartButton(view);
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Margins in these layout params are pixels. With BOTTOM as the only gravity, the button
		// sits at the left, 150 px above the bottom edge and 40 px in from the side.
		layoutParams.bottomMargin = 150;
		layoutParams.leftMargin = 40;

		layoutParams.gravity = Gravity.BOTTOM;
	
		// Replaces the params set by super.initStartButton, so this placement is the one used.
		startButton.setLayoutParams(layoutParams);
	}
	
	@Override
	public void resetVideo() {
		
		// Playback is stopped before the media player is reset.
		setScreenOn(false);
		stopVideo();
		
		loadingView.setVisibility(View.GONE);
		if (mediaPlayer != null) {
			
			mediaPlayer.reset();
			// Cleared so that the reset player is treated as unprepared again.
			prepared = false;
		}
		// Both calls go through the overrides below, so the start button is shown and enabled and
		// the cover is shown, with null paths.
		setVideoPath(null);
		setCoverPath(null);
	}
	@Override
	public void setCoverPath(String coverPath) {
		// Made visible before loading, so the cover shows even while the image loads or when the
		// path is null.
		coverView.setVisibility(View.VISIBLE);
		BitmapHelper.displayImage(getContext(), coverPath, coverView, null);
	}
	@Override
	public void setVideoPath(String videoPath) {
		super.setVideoPath(videoPath);
		setStartBtnVisibility(true);
		startButton.setEnabled(true);
	}

	
	
}
