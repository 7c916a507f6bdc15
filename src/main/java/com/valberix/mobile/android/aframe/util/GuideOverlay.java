package com.valberix.mobile.android.aframe.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The first-run guides over a screen: each guide (a numbered step) shows once, as a layout over
 * the dimmed screen at the place of the control it explains; a tap closes it and starts the next
 * guide, when one waits (setCallback).
 */
public class GuideOverlay {

	public interface Callback {
		void onReady();
	}

	private static Callback next;
	private static int image;

	/** The guide to show when the current one is closed. */
	public void setCallback(Callback callback) {
		next = callback;
	}

	/** An image shown with the next guide, at the place of its control. */
	public static void setImage(int resId) {
		image = resId;
	}

	public static void show(Activity activity, int step, View anchor, int x, int y, int width, int height, int layoutRes) {
		String key = "guide" + step;
		if (activity.getSharedPreferences("guide_overlay", Context.MODE_PRIVATE).getBoolean(key, false)) {
			return;
		}
		activity.getSharedPreferences("guide_overlay", Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		final FrameLayout overlay = new FrameLayout(activity);
		overlay.setBackgroundColor(0x99000000);
		if (image != 0) {
			ImageView marker = new ImageView(activity);
			marker.setImageResource(image);
			FrameLayout.LayoutParams at = new FrameLayout.LayoutParams(Math.max(width, 1), Math.max(height, 1));
			at.leftMargin = x;
			at.topMargin = y;
			overlay.addView(marker, at);
			image = 0;
		}
		View guide = LayoutInflater.from(activity).inflate(layoutRes, overlay, false);
		FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		below.leftMargin = x;
		below.topMargin = y + height;
		overlay.addView(guide, below);
		overlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				decor.removeView(overlay);
				Callback callback = next;
				next = null;
				if (callback != null) {
					callback.onReady();
				}
			}
		});
		decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
