/*
 * A SurfaceView with a video player's API, in which only a few calls act. start posts
 * onError(null, -1, 0) to the main looper when an error listener is set, so the caller's error
 * path runs after start returns; with no listener, start does nothing. Position and duration are
 * always 0, pause, seek and the option setters do nothing, and release only drops the path.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.netease.neliveplayer.NELivePlayer;

/**
 * The view that plays a live stream or a recorded cast with NetEase's player. This machine has
 * no such player: starting reports an error to the error listener, as a device without it would.
 */
public class NEVideoView extends SurfaceView {

	private String path;
	private NELivePlayer.OnErrorListener onErrorListener;
	private PlayerMediaController mediaController;

	public NEVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoPath(String path) {
		this.path = path;
	}

	public void start() {
		if (onErrorListener != null) {
			// Posting to the main looper, rather than calling directly, keeps the callback on the
			// UI thread even when start is called from another thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					onErrorListener.onError(null, -1, 0);
				}
			});
		}
	}

	public void pause() {
	}

	public void seekTo(int position) {
	}

	public int getDuration() {
		return 0;
	}

	public int getCurrentPosition() {
		return 0;
	}

	public void release() {
		path = null;
	}

	public void setBufferStrategy(int strategy) {
	}

	public void setMediaType(String mediaType) {
	}

	public void setHardwareDecoder(boolean hardware) {
	}

	public void setPauseInBackground(boolean pause) {
	}

	public void setMediaController(PlayerMediaController mediaController) {
		this.mediaController = mediaController;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each finished touch flips the controller between shown and hidden.
		if (event.getAction() == MotionEvent.ACTION_UP && mediaController != null) {
			mediaController.toggle();
		}
		// The event still goes to normal SurfaceView handling.
		return super.onTouchEvent(event);
	}

	public void setOnCompletionListener(NELivePlayer.OnCompletionListener listener) {
	}

	public void setOnErrorListener(NELivePlayer.OnErrorListener listener) {
		onErrorListener = listener;
	}

	public void setOnSeekCompleteListener(NELivePlayer.OnSeekCompleteListener listener) {
	}

	public void setOnPreparedListener(NELivePlayer.OnPreparedListener listener) {
	}
}
