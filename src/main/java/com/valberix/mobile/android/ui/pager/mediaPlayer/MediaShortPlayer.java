/*
 * Wraps an AliVcMediaPlayer drawn on a SurfaceView inside a layout that has a cover image, a start
 * button, a play/pause control, a seek bar with time labels and a fullscreen toggle. initView
 * looks up the views, wires the taps, attaches the surface callback, creates the player with its
 * listeners, and sets the start icon with the cover showing. A start tap calls prepareToPlay with
 * the URL given to setPlayUrl, so that URL must be set first. Player callbacks come back through
 * onPrepareDone, onFirstFrame, onPlaybackFinished and onSeekFinished, which set the finished,
 * playRequested and seeking flags that the tap handlers branch on. One Handler runs both the
 * one-second progress refresh (message 0) and the auto-hide countdown for the control strip, and
 * release() or destroyPlayer() clears it.
 */
package com.valberix.mobile.android.ui.pager.mediaPlayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;
import com.talnodor.martian.ui.widget.layout.BaseLayout;
import com.talnodor.martian.utils.Logger;
import com.talnodor.martian.utils.PreferenceUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.talnodor.martian.utils.image.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.utils.MobileNetworkDialog;
import com.valberix.mobile.android.utils.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * 短视频播放控件
 */

public class MediaShortPlayer extends BaseLayout{
	private SurfaceView surfaceView;
	private ImageView controlButton;
	private TextView currentTimeView;
	private SeekBar progressBar;
	private TextView totalTimeView;
	private ImageView fullScreenButton;
	private ImageView coverView;
	private ImageView startButton;
	/**
	 * Tap target for play, pause and replay; controlButton is only the icon inside it.
	 */
	private FrameLayout controlLayout;
	/**
	 * Holds the fullscreen button; tapping it toggles orientation, and hideFullScreenButton
	 * removes it.
	 */
	private FrameLayout fullScreenLayout;
	/**
	 * Control strip that onContentClick and the HIDE_CONTROLS countdown show and hide.
	 */
	private LinearLayout contentLayout;
	/**
	 * Tap area over the video that toggles the control strip.
	 */
	private View fullClickView;
	private View bottomControlView;

	/**
	 * Tracks the requested orientation only; the view reports it to fullScreenListener and rotates
	 * nothing itself.
	 */
	private boolean landscape;
	/**
	 * Kept apart from message 0, which the handler uses for the progress refresh.
	 */
	private static final int HIDE_CONTROLS = 1;

	public MediaShortPlayer(Context context) {
		super(context);
	}

	/**
	 * Notified on both start and control taps, before any network check.
	 */
	public StartClickListener startClickListener;
	/**
	 * The button is disabled for 2 seconds so that a quick second tap does nothing, for example
	 * after a declined dialog has made it visible again.
	 */
	private void onStartClick(final Context context, View v) {
		startButton.setVisibility(GONE);
		startButton.setEnabled(false);
		startButton.postDelayed(new Runnable() {
			@Override
			public void run() {
				startButton.setEnabled(true);
			}
		}, 2000);

		if (startClickListener != null) {
			startClickListener.onStartClicked();
		}

		// Cleared so that later control taps play or pause instead of taking the replay path.
		finished = false;
		// With the video_net_warn preference on, playback off Wi-Fi waits for the dialog to
		// confirm, and declining brings back the start button; with it off, playback starts at
		// once.
		if(PreferenceUtils.getBoolean(R.string.video_net_warn)){
			if (NetworkUtils.isWifiConnected(context)) {
				playRequested = true;
				startPlayback();
			} else {
				MobileNetworkDialog manager = new MobileNetworkDialog(context);
				manager.showDialog(new MobileNetworkDialog.DialogStateListener() {
					@Override
					public void onConfirmResult(boolean result) {
						if (result) {
							playRequested = true;
							startPlayback();
						} else {
							startButton.setVisibility(VISIBLE);
						}
					}
				});
			}
		} else {
			playRequested = true;
			startPlayback();
		}
	}

	/**
	 * Set by every accepted start or control tap and cleared by stopPlayback; onContentClick
	 * ignores taps while it is false, so the controls cannot be opened over the cover.
	 */
	private boolean playRequested = false;
	/**
	 * Chooses one of three actions: replay when finished, pause when playing, play otherwise. The
	 * same choice is repeated for Wi-Fi, for a confirmed dialog and for the warning being off.
	 * Nothing happens without a player.
	 */
	private void onControlClick(final Context context, View v) {
		if (startClickListener != null) {
			startClickListener.onStartClicked();
		}
		if (player != null) {
			playRequested = true;
			if(PreferenceUtils.getBoolean(R.string.video_net_warn)){
				if (NetworkUtils.isWifiConnected(context)) {
					// finished is cleared after replay() so a second tap during the restart
					// pauses rather than restarts again.
					if (finished) {
						replay();
						finished = false;
					} else if (player.isPlaying()) {
						pause();
					} else {
						play();
					}
				} else {
					MobileNetworkDialog Manager = new MobileNetworkDialog(context);
					Manager.showDialog(new MobileNetworkDialog.DialogStateListener() {
						@Override
						public void onConfirmResult(boolean result) {
							if (result) {
								if (finished) {
									replay();
									finished = false;
								} else if (player.isPlaying()) {
									pause();
								} else {
									play();
								}
							}
						}
					});
				}
			} else {
				if (finished) {
					replay();
					finished = false;
				} else if (player.isPlaying()) {
					pause();
				} else {
					play();
				}
			}
		}
	}

	/**
	 * Mirrors whether contentLayout is visible; hideCounter counts countdown ticks.
	 */
	private boolean controlsVisible = false;
	private int hideCounter = 0;
	/**
	 * Showing the strip starts the countdown and hiding it cancels any pending tick.
	 */
	private void onContentClick(View v) {
		if(!playRequested) return;
		if (controlsVisible) {
			handler.removeMessages(HIDE_CONTROLS);
			contentLayout.setVisibility(GONE);
		} else {
			handler.sendEmptyMessageDelayed(HIDE_CONTROLS, 1000);
			contentLayout.setVisibility(VISIBLE);
		}
		controlsVisible = !controlsVisible;
	}

	private void onFullScreenClick(View v) {
		toggleOrientation();
	}

	/**
	 * Set on completion and by stopPlayback; it sends the next control tap to replay() and makes
	 * seekThrottled drop seeks.
	 */
	private boolean finished = false;
	/**
	 * updateProgress runs first so the labels show the final position, and the cancel comes after
	 * it because updateProgress always schedules another tick.
	 */
	private void onPlaybackFinished() {
		finished = true;
		updateProgress();
		cancelProgressUpdate();
		setControltate(false);
	}

	/**
	 * Clearing seeking lets updateProgress write the labels again; the pause icon marks playback
	 * as running.
	 */
	private void onPrepareDone() {
		player.play();
		seeking = false;

		setControltate(true);
	}

	private void onSeekFinished() {
		seeking = false;
	}

	/**
	 * Unlike pause(), this needs a non-null player.
	 */
	private void pauseIfPlaying() {
		if (player.isPlaying()) {
			pause();
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view. It carries
	 * the HIDE_CONTROLS countdown and the message-0 progress tick.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HIDE_CONTROLS:
					// One tick runs per second; with the counter starting at 0, the sixth tick
					// takes it to 6 (>5), hides the strip and resets the counter, about 6 s after
					// showing.
					hideCounter++;
					if (hideCounter > 5) {
						hideCounter = 0;
						handler.removeMessages(HIDE_CONTROLS);
						if (controlsVisible) {
							contentLayout.setVisibility(GONE);
							controlsVisible = !controlsVisible;
						}
					} else {
						handler.sendEmptyMessageDelayed(HIDE_CONTROLS, 1000);
					}
					break;
				// updateProgress reposts message 0 itself, so the loop runs until
				// cancelProgressUpdate or until the handler is cleared.
				case 0:
					updateProgress();
					break;
			}
		}
	};

	/**
	 * Position and duration are in milliseconds. The seek bar max is set to the duration, so bar
	 * values can go straight to seekTo.
	 */
	private void updateProgress() {
		if (player != null) {
			int curPosition = player.getCurrentPosition();
			int duration = player.getDuration();
			player.getBufferPosition();
			Log.d("lfj0929", "curPosition = " + curPosition + " , duration = " + duration + " \uff0c inSeek = " + seeking);

			// Skipped while a seek is pending, so the bar does not jump back to the old position
			// before the seek lands.
			if (!seeking) {
				currentTimeView.setText(TimeUtils.formatDuration(curPosition));
				totalTimeView.setText(TimeUtils.formatDuration(duration));
				progressBar.setMax(duration);
				progressBar.setProgress(curPosition);
			}
		}

		// Rescheduled even when there is no player.
		scheduleProgressUpdate();
	}

	/**
	 * Only prepares; the prepared callback starts playback. Nothing happens without a player.
	 */
	private void startPlayback() {
		Log.e("lfj0929", "VodmodeAtivity start() mPlayer  =  " + player);
		if (player != null) {
			player.prepareToPlay(playUrl);
		}
	}

	/**
	 * Creates the player once and always returns true. The prepared, completed, first-frame and
	 * seek-complete listeners feed back into this view; the error, info and stopped listeners only
	 * log, and the size listener does nothing.
	 */
	private boolean initPlayer() {

		if (player == null) {
			player = new AliVcMediaPlayer(getContext() ,surfaceView);
			player.setErrorListener(new ErrorListener());
			player.setInfoListener(new InfoListener());
			player.setPreparedListener(new PreparedListener(this));
			player.setCompletedListener(new CompletedListener(this));
			player.setFrameInfoListener(new FrameInfoListener(this));
			player.setSeekCompleteListener(new SeekCompleteListener(this));
			player.setVideoSizeChangeListener(new VideoSizeListener());
			player.setStoppedListener(new StoppedListener());
			player.setTimeout(8000);
			player.setCirclePlay(true);
			player.setMediaType(MediaPlayer.MediaType.Vod);

			player.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
			player.setDefaultDecoder(1);
			player.enableNativeLog();
		}
		return true;
	}

	/**
	 * True from the time a seek is issued until the first frame, prepare or seek-complete
	 * callback; while true it stops updateProgress from writing to the UI.
	 */
	private boolean seeking = false;
	/**
	 * -1 means no seek has happened yet, so the first seek is never throttled.
	 */
	private long lastSeekTime = -1;
	/**
	 * Removing before posting keeps at most one tick pending, so repeated calls never stack
	 * timers. After release the handler is null and this does nothing.
	 */
	private void scheduleProgressUpdate() {
		if (handler != null) {
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * Does not check handler, so it must run before release clears it.
	 */
	private void cancelProgressUpdate() {
		handler.removeMessages(0);
	}

	private FullScreenListener fullScreenListener;
	/**
	 * initSurface runs before initPlayer in initView, so the callbacks check player for null
	 * before handing over the surface.
	 */
	private void initSurface() {
		surfaceView.setZOrderOnTop(false);
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder holder) {
				holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
				holder.setKeepScreenOn(true);
				if (player != null) {
					player.setVideoSurface(surfaceView.getHolder().getSurface());
				}

			}
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
			public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
				if (player != null) {
					player.setSurfaceChanged();
				}
			}
		});
	}

	/**
	 * Stops and destroys the player first; after the handler is nulled, any later
	 * scheduleProgressUpdate is a no-op.
	 */
	public void release() {
		stopPlayback();
		destroyPlayer();
		// destroyPlayer() may already have cleared the handler
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	/**
	 * This is what starts the periodic progress loop after playback begins.
	 */
	public void onFirstFrame() {
		seeking = false;
		updateProgress();
	}

	public void pause() {
		if (player != null) {
			player.pause();
			setControltate(false);
		}
	}

	/**
	 * Needs a non-null player. It stops, then prepares again; the prepared callback plays from
	 * there.
	 */
	public void replay() {
		Log.d("lfj0929", "VodmodeAtivity replay()");
		player.stop();

		startPlayback();

		setControltate(true);
	}

	public void play() {
		if (player != null) {
			VcPlayerLog.d("lfj0927", "mPlayer.play");
			player.play();
			setControltate(true);
		}
	}

	/**
	 * For example: a seek at t=0 ms goes through, one at 700 ms only moves the bar, and one at
	 * 1500 ms goes through. The bar always moves, and after completion seeks are dropped.
	 */
	public void seekThrottled(int position) {
		progressBar.setProgress(position);
		if (player == null) {
			return;
		}

		if (finished) {
			seeking = false;
			return;
		}

		if (lastSeekTime < 0) {
			lastSeekTime = System.currentTimeMillis();
			seeking = true;
			player.seekTo(position);
		} else {

			long now = System.currentTimeMillis();
			if (now - lastSeekTime > 1000) {
				seeking = true;
				player.seekTo(position);
				lastSeekTime = now;
			}
		}
	}

	/**
	 * Not throttled and does not set seeking, so updateProgress keeps redrawing during this seek.
	 */
	public void seekTo(int position) {
		if (player == null) {
			return;
		}
		player.seekTo(position);
	}

	private AliVcMediaPlayer player;
	private String playUrl;

	/**
	 * Resets to the start and shows the cover; finished is set so the next control tap goes
	 * through replay().
	 */
	public void stopPlayback() {
		// Clearing playRequested also stops content taps from toggling the controls.
		if (player != null) {
			finished = true;
			playRequested = false;
			player.seekTo(0);
			player.stop();
			setisShowcover(true);
		}
	}

	/**
	 * Swaps the button icon and passes the new landscape value to the listener, which decides what
	 * rotates.
	 */
	public void toggleOrientation() {
		if (landscape) {
			Logger.log("ali  \u6a2a\u5c4f\u53d8\u7ad6\u5c4f");
			landscape = false;
			fullScreenButton.setImageResource(R.drawable.video_swi_full);
		} else {
			Logger.log("ali  \u7ad6\u5c4f\u53d8\u6a2a\u5c4f");
			landscape = true;
			fullScreenButton.setImageResource(R.drawable.image_full_screen_out);
		}

		if (fullScreenListener != null) {
			fullScreenListener.onFullScreenChanged(this.landscape);
		}
	}

	public void toggleFullScreen() {
		toggleOrientation();
	}

	/**
	 * Clearing the background leaves the strip transparent over the video.
	 */
	public void showBottomControl() {
		bottomControlView.setVisibility(VISIBLE);
		contentLayout.setBackgroundResource(0);
	}

	public void hideFullScreenButton() {
		fullScreenLayout.setVisibility(GONE);
	}

	/**
	 * true shows both the cover and the start button; false hides only the start button and leaves
	 * the cover as it is.
	 */
	public void setShowViews(boolean isPlay){
		if(isPlay){
			coverView.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.VISIBLE);
		}else{
			startButton.setVisibility(View.GONE);
		}
	}

	/**
	 * true shows the pause icon whenever playback starts; false shows the start icon on pause, on
	 * finish and at setup.
	 */
	public void setControltate(boolean isStopStates) {
		if (isStopStates) {
			controlButton.setImageResource(R.drawable.video_pause);
		} else {
			controlButton.setImageResource(R.drawable.video_start_btn);
		}
	}

	/**
	 * When hiding, the start button goes at once but the cover is removed 300 ms later.
	 */
	public void setisShowcover(boolean isShow) {
		if (isShow) {
			coverView.setVisibility(VISIBLE);
			startButton.setVisibility(VISIBLE);
		} else {
			coverView.postDelayed(new Runnable() {
				@Override
				public void run() {
					coverView.setVisibility(View.GONE);
				}
			},300);

			startButton.setVisibility(GONE);
		}
	}

	public void setPlayUrl(String url) {
		this.playUrl = url;
	}

	/**
	 * The handler is cleared only when a player exists.
	 */
	public void destroyPlayer() {
		if (player != null) {
			player.stop();
			player.destroy();
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
				handler = null;
			}
		}
	}

	/**
	 * The default_icon placeholder shows while the image loads.
	 */
	public void setCover(String imageString) {
		ImageLoader.loadImageWithPlaceholder(getContext(), imageString, R.drawable.default_icon,  coverView);
		coverView.setVisibility(View.VISIBLE);
	}

	public void setCover_start_btn(StartClickListener startClickListenter) {
		this.startClickListener = startClickListenter;
	}

	public void setOnisLandscapeFullScreen(FullScreenListener onisLandscapeFullScreen) {
		this.fullScreenListener = onisLandscapeFullScreen;
	}

	public interface StartClickListener {
		void onStartClicked();
	}

	public interface FullScreenListener {
		void onFullScreenChanged(boolean isFullScreen);
	}

	/**
	 * Receives every seek bar change, including the setProgress calls from updateProgress, because
	 * fromUser is never checked.
	 */
	private ProgressListener progressListener;
	public void setProgressListener(ProgressListener progressLitener) {
		this.progressListener = progressLitener;
	}

	public interface ProgressListener {
		void onProgress(int progress);
	}

	@Override
	protected int getlyout() {
		return R.layout.wigdget_mediaplayer_layout;
	}

	public boolean isLandscape() {
		return landscape;
	}

	/**
	 * Reports false when no player exists.
	 */
	public boolean isPlaying() {
		if (player != null) {
			return player.isPlaying();
		}
		return false;
	}



	private class ErrorListener implements MediaPlayer.MediaPlayerErrorListener {
		@Override
		public void onError(int errorCode, String errorMsg) {
			Logger.e("errCode: " + errorCode+" -\u9519\u8bef-"+errorMsg);
		}
	}


	private class InfoListener implements MediaPlayer.MediaPlayerInfoListener {

		@Override
		public void onInfo(int what, int extra) {
			Logger.log("ali  onInfo  what=" + what);
		}
	}

	private class PreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
		private WeakReference<MediaShortPlayer> owner;

		public PreparedListener(MediaShortPlayer mediaPlayer) {
			owner = new WeakReference<>(mediaPlayer);
		}

		@Override
		public void onPrepared() {
			MediaShortPlayer player = owner.get();
			Logger.log("ali  onError  onPrepared \u51c6\u5907\u5b8c\u6210\u65f6\u89e6\u53d1  ");
			if (player != null) {
				// The player is started here and again in onPrepareDone().
				MediaShortPlayer.this.player.play();
				player.onPrepareDone();
			}
		}
	}

	/**
	 * Runs onPlaybackFinished, then shows the cover and the start button so a start tap can begin
	 * again.
	 */
	private class CompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
		private WeakReference<MediaShortPlayer> owner;

		public CompletedListener(MediaShortPlayer mediaPlayer) {
			owner = new WeakReference<>(mediaPlayer);
		}

		@Override
		public void onCompleted() {
			final MediaShortPlayer player = owner.get();
			Logger.log("ali  \u89c6\u9891\u6b63\u5e38\u64ad\u653e\u5b8c\u6210\u65f6\u89e6\u53d1 ");
			if (player != null) {
				player.onPlaybackFinished();
			}
			setisShowcover(true);
		}
	}

	/**
	 * On the first frame this clears seeking, starts the progress loop and hides the cover.
	 */
	private class FrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
		private WeakReference<MediaShortPlayer> owner;

		public FrameInfoListener(MediaShortPlayer mediaPlayer) {
			owner = new WeakReference<>(mediaPlayer);
		}

		@Override
		public void onFrameInfoListener() {
			final MediaShortPlayer player = owner.get();
			Logger.log("ali  \u9996\u5e27\u663e\u793a\u65f6\u89e6\u53d1");
			if (owner != null) {
				player.onFirstFrame();
				setisShowcover(false);
			}

		}
	}

	private class SeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {

		private WeakReference<MediaShortPlayer> owner;

		public SeekCompleteListener(MediaShortPlayer mediaPlayer) {
			owner = new WeakReference<MediaShortPlayer>(mediaPlayer);
		}

		@Override
		public void onSeekCompleted() {
			MediaShortPlayer player = owner.get();
			if (player != null) {
				player.onSeekFinished();
			}
		}
	}

	private class VideoSizeListener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {

		@Override
		public void onVideoSizeChange(int width, int height) {

		}
	}

	private class StoppedListener implements MediaPlayer.MediaPlayerStoppedListener {

		@Override
		public void onStopped() {
			Logger.log("ali  player stop");
		}
	}

	public MediaShortPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Order: look up views, wire taps, attach the surface, create the player, then set the start
	 * icon with the cover showing.
	 */
	@Override
	protected void initView(final Context context, AttributeSet attrs) {
		surfaceView = (SurfaceView) viewHolder.getView(R.id.surfaceview);
		fullClickView = viewHolder.getView(R.id.full_click);
		contentLayout = (LinearLayout) viewHolder.getView(R.id.conture_parent);
		controlButton = (ImageView) viewHolder.getView(R.id.control_btn);
		controlLayout = (FrameLayout) viewHolder.getView(R.id.conntrol);
		bottomControlView = viewHolder.getView(R.id.view_control_bottom);
		currentTimeView = (TextView) viewHolder.getView(R.id.current_time);
		progressBar = (SeekBar) viewHolder.getView(R.id.ProgressBarProgressBar);
		totalTimeView = (TextView) viewHolder.getView(R.id.total_time);
		fullScreenButton = (ImageView) viewHolder.getView(R.id.full_activity_btn);
		fullScreenLayout = (FrameLayout) viewHolder.getView(R.id.full_fl);
		coverView = (ImageView) viewHolder.getView(R.id.video_cover);
		startButton = (ImageView) viewHolder.getView(R.id.start_btn);
		// An empty listener makes the strip clickable, so taps on it are taken there instead of
		// passing to the views beneath.
		contentLayout.setOnClickListener(view -> {});
		fullScreenLayout.setOnClickListener(v -> onFullScreenClick(v));
		fullClickView.setOnClickListener(v -> onContentClick(v));
		startButton.setOnClickListener(v -> onStartClick(context,v));
		controlLayout.setOnClickListener(v -> onControlClick(context,v));

		initSurface();
		initPlayer();
		setControltate(false);
		setisShowcover(true);

		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (progressListener != null) {
					progressListener.onProgress(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeks only when the finger lifts, and goes through the one-second throttle.
				if (player != null) {
					seekThrottled(seekBar.getProgress());
				}
			}
		});
	}

	/**
	 * 设置视频View的高度
	 */
	public void setheight(float rate)
	{
		// Needs the view to already have layout params. rate 0 gives full screen height; otherwise
		// the height is width × rate, e.g. 1080 × 0.5625 = 607.5, cast to 607. A width of -1 is
		// MATCH_PARENT.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (rate == 0){
			layoutParams.height= SizeUtils.getScreenHeight();
		}else {
			layoutParams.height=((int) (SizeUtils.getScreenWidth()*rate));
		}
		layoutParams.width=-1;
		setLayoutParams(layoutParams);
	}

}
