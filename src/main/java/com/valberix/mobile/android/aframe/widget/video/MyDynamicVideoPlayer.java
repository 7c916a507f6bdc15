/*
 * A video player whose view height follows its width at 16:9, recomputed in a pre-draw listener,
 * and that loads a cover image from a URL into the player's cover view.
 */
package com.valberix.mobile.android.aframe.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.valberix.mobile.android.aframe.util.BitmapHelper;

/**
 * 宽高动态的VideoPlayer
 * 
 */
public class MyDynamicVideoPlayer extends MyVideoPlayer {

	// 视频宽/高比
	private double aspectRatio = 0;

	public MyDynamicVideoPlayer(Context context) {
		super(context);
	}

	public MyDynamicVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyDynamicVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	@Override
	protected void initView(final View view) {
		
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// 只更改宽度，此处为屏幕宽度，高度16：9
				int width = view.getMeasuredWidth();
				// Skipped until the view has been measured. A width of 1080 gives 1080 * 9 / 16 =
				// 607 after integer division.
				if (width > 0) {
					int height = width * 9 / 16;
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

		// The cover view comes from MyVideoPlayer, and BitmapHelper loads the URL into it.
		ImageView videoCover = getVideoCover();

		BitmapHelper.displayImage(getContext(), url, videoCover, null);
	}

}
