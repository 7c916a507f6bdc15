/*
 * A capture surface view that sizes itself to the aspect ratio of the video. setVideoSize turns
 * the video dimensions into a height-to-width ratio matched to the screen's orientation, stores
 * the screen size as bounds and requests a layout. onMeasure then scales the view so it covers the
 * available area at that ratio, letting one side exceed it. Until setVideoSize is called, the
 * parent's measuring is used.
 */
package com.valberix.mobile.android.v3modules.v3common.telecastview;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.LSMediaCapture.lsSurfaceView;

public class LiveSurfaceView extends lsSurfaceView {

	/**
	 * Zero until setVideoSize runs; after that, the screen size used as the fallback and cap in
	 * measureWidth and measureHeight.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Height divided by width of the video, as oriented to the screen.
	 */
	private float aspectRatio;

	public LiveSurfaceView(Context context) {
		super(context);
	}

	public LiveSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LiveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setVideoSize(int width, int height) {
		int screenW = getResources().getDisplayMetrics().widthPixels;
		int screenH = getResources().getDisplayMetrics().heightPixels;
		// A portrait screen puts the smaller video side in width: 1280x720 on a 1080x1920 screen
		// becomes 720x1280, ratio 1.78; on a landscape screen it stays 1280x720, ratio 0.5625.
		if (screenW < screenH) {
			viewWidth = width < height ? width : height;
			viewHeight = width < height ? height : width;
		} else {
			viewWidth = width > height ? width : height;
			viewHeight = width > height ? height : width;
		}
		aspectRatio = (float) viewHeight / viewWidth;
		// The video size is kept only as the ratio; from here the fields hold the screen size.
		viewWidth = screenW;
		viewHeight = screenH;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int previewW = MeasureSpec.getSize(widthMeasureSpec);
		int previewWMode = MeasureSpec.getMode(widthMeasureSpec);
		int previewH = MeasureSpec.getSize(heightMeasureSpec);
		int previewHMode = MeasureSpec.getMode(heightMeasureSpec);
		if (viewWidth > 0 && viewHeight > 0) {
			int measuredHeight = (int) (measureWidth(previewW, previewWMode) * aspectRatio);
			if (previewHMode != MeasureSpec.UNSPECIFIED && measuredHeight > previewH) {
				int showw = (int) (previewH / aspectRatio);
			}
			int defineWidth = measureWidth(previewW, previewWMode);
			int width;
			int height;
			// If the area is taller than the video ratio, the height is filled and the width grows
			// past the area: a 1080x1920 area with ratio 1.5 gives 1280x1920. Otherwise the width
			// is filled and the height grows: ratio 2.0 gives 1080x2160.
			if (measureHeight(previewH, previewHMode) * 1.0 / defineWidth > aspectRatio) {
				height = measureHeight(previewH, previewHMode);
				width = (int) (height / aspectRatio);
			} else {
				width = measureWidth(previewW, previewWMode);
				height = (int) (width * aspectRatio);
			}
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	protected int measureWidth(int previewW, int previewWMode) {
		int width;
		// UNSPECIFIED uses the stored screen width, EXACTLY uses the given size, and any other
		// mode uses the smaller of the two.
		if (previewWMode == MeasureSpec.UNSPECIFIED) {
			width = viewWidth;
		} else if (previewWMode == MeasureSpec.EXACTLY) {
			width = previewW;
		} else {
			width = Math.min(previewW, viewWidth);
		}
		return width;
	}

	protected int measureHeight(int previewH, int previewHMode) {
		int height;
		// Same choice as measureWidth, made against the stored screen height.
		if (previewHMode == MeasureSpec.UNSPECIFIED) {
			height = viewHeight;
		} else if (previewHMode == MeasureSpec.EXACTLY) {
			height = previewH;
		} else {
			height = Math.min(previewH, viewHeight);
		}
		return height;
	}
}
