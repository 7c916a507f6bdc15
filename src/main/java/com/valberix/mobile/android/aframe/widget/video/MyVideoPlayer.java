/*
 * A video view that inflates a layout with a cover image, a play button, a spinner and a
 * SurfaceView, and plays one video path through a single MediaPlayer. Playing goes through
 * startPlayback: a prepared player is started at once, otherwise an AsyncTask resets and prepares
 * it, and onPrepared calls startPlayback again, which now takes the prepared branch. The flags
 * prepared, loading, screenOn, destroyed and savedPosition are shared by the click handlers, the
 * surface callbacks and a screen on/off receiver. When the surface goes, the position is saved and
 * the player is stopped; onPrepared seeks back to it. VideoLoader polls a VideoAdapter on a thread
 * and applies the found URL on the main thread.
 */
package com.valberix.mobile.android.aframe.widget.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.BitmapHelper;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.talnodor.martian.utils.SizeUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.widget.imageView.PowerImageView;

public class MyVideoPlayer extends FrameLayout {

	private View playerContainer;
	private View stubContainer;
	private ImageView stubImage;
	protected ImageView coverView;
	protected View startButton;
	protected View loadingView;
	protected MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private String videoPath;
	private String coverPath;
	private SurfaceHolder surfaceHolder;
	protected Context context;
	private VideoAdapter videoAdapter;
	/**
	 * True from startPlayback until the controls come back; while true, completion leaves the
	 * cover and play button hidden.
	 */
	private boolean loading = false;
	/**
	 * Milliseconds saved in surfaceDestroyed; 0 means start from the beginning.
	 */
	private int savedPosition = 0;
	/**
	 * Set once prepareAsync has been issued; cleared by stopVideo, resetVideo and
	 * surfaceDestroyed.
	 */
	protected boolean prepared = false;
	/**
	 * True while the surface is gone; it keeps onPreExecute from starting playback and ends
	 * VideoLoader's polling.
	 */
	private boolean destroyed = false;
	/**
	 * When false, startIfPrepared shows the play button instead of starting.
	 */
	private boolean screenOn = true;
	/**
	 * When false, clicks on the surface or the play button only show showVideoTip.
	 */
	private boolean showVideo = true;
	/**
	 * Shown as a toast while showVideo is false; a value that StringUtils.isEmpty accepts shows
	 * nothing.
	 */
	private String showVideoTip="亲，请先上传营业执照和企业视频，并且完成审核";
	/**
	 * Registered in the constructor, unregistered in onDetachedFromWindow.
	 */
	private BroadcastReceiver mBatInfoReceiver;

	public MyVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Stored before initView, whose listeners and helpers read it.
		this.context = context;
		initView(context, attrs);
		registerScreenReceiver();
	}

	public MyVideoPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyVideoPlayer(Context context) {
		this(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {
		// The inflated layout is added to this FrameLayout before the views are looked up, so
		// findViewById on this view can reach them.
		View view = inflate(context, R.layout.common_video_player, null);
		addView(view);
		bindViews(view);
		initPlayer(view);
		initView(view);
	}

	/**
	 * Called once the player's layout is set up; subclasses adjust it here (e.g. keep it square).
	 */
	protected void initView(View view) {
	}

	private void bindViews(View view) {
		playerContainer = findViewById(R.id.ply_ll_player);
		stubContainer = findViewById(R.id.ply_ll_stub);
		stubImage = (ImageView) findViewById(R.id.ply_stub);
		coverView = (ImageView) findViewById(R.id.ply_video_cover);
		surfaceView = (SurfaceView) findViewById(R.id.ply_video);
		loadingView = view.findViewById(R.id.ply_progressBar);
		startButton = view.findViewById(R.id.ply_play);

		adjustToScreenWidth(surfaceView);
		adjustToScreenWidth(coverView);
		adjustToScreenWidth(stubImage);
	}

	private void adjustToScreenWidth(View view) {
		// Width is the screen width and height keeps 16:9: a width of 1080 gives 1080 * 9 / 16 =
		// 607 after integer division.
		int screenWidth = SizeUtils.getScreenWidth();
		// 等比显示视频
		int height = screenWidth * 9 / 16;
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	private void initPlayer(View view) {
		surfaceHolder = surfaceView.getHolder();
		// This fixes the size of the surface's buffer; the size of the view on screen comes from
		// adjustToScreenWidth.
		surfaceHolder.setFixedSize(176, 144);
		surfaceHolder
				.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new SurfaceCallback());
		mediaPlayer = new MediaPlayer();

		initStartButton(view);

		this.mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// While a start is pending the controls stay hidden, so the spinner is not
						// covered by the play button.
						if (!loading) {
							startButton.setVisibility(View.VISIBLE);
							coverView.setVisibility(View.VISIBLE);
						}
					}
				});

		this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Goes on from the position saved in surfaceDestroyed, then clears it so the seek
				// happens only once.
				if (savedPosition > 0) {
					mp.seekTo(savedPosition);
					savedPosition = 0;
				}
				startPlayback();
			}
		});

		this.surfaceView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!showVideo) {
					if (!StringUtils.isEmpty(showVideoTip)) {
						ToastUtils.show(MyVideoPlayer.this.context, showVideoTip,
								Toast.LENGTH_SHORT);
					}
					return;
				}
				if (isPlaying()) {
					pausePlayback();
				} else {
					// A tap counts as the user's wish to play, so a screenOn cleared by a
					// screen-off event no longer blocks the start.
					screenOn = true;
					startPlayback();
				}
			}
		});

		this.surfaceView.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean handled = false;
				int action = event.getAction();
				// Any finger lift pauses. Returning true for ACTION_UP keeps that event from the
				// view's own onTouchEvent, and other actions pass through.
				if (action == MotionEvent.ACTION_UP) {
					pausePlayback();
					handled = true;
				}
				return handled;
			}
		});

	}

	@Override
	public boolean onDragEvent(DragEvent event) {
		// Any drag event over the view pauses playback before the default handling.
		pausePlayback();
		return super.onDragEvent(event);
	}

	/**
	 * Sets up the play button (ply_play); subclasses may move it after calling this.
	 */
	protected void initStartButton(View view) {
		startButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showVideo) {
					// As on a surface tap, the start is not blocked by an earlier screen-off.
					screenOn = true;
					startPlayback();
				} else if (!StringUtils.isEmpty(showVideoTip)) {
					ToastUtils.show(MyVideoPlayer.this.context, showVideoTip, Toast.LENGTH_SHORT);
				}
			}
		});
	}

	/** Stops playback (the player must be prepared again to play) and shows the play button. */
	public void stopVideo() {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.stop();
			prepared = false;
		}
		startButton.setVisibility(View.VISIBLE);
		startButton.setEnabled(true);
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * 暂停播放
	 */
	public void pausePlayback() {
		// A player that is not playing is left as is, and the play button's visibility is not
		// changed.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			startButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 开始播放
	 */
	public void startPlayback() {
		// Controls stay disabled and the progress bar stays visible until startIfPrepared,
		// surfaceCreated or a failed prepareMediaPlayer restores them.
		surfaceView.setEnabled(false);
		startButton.setEnabled(false);
		startButton.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		loading = true;
		System.out.println("isPrepared" + prepared);
		// A stopped or never-prepared player goes through preparation; its onPrepared listener
		// calls back here.
		if (prepared) {
			startIfPrepared();
		} else {
			preparePlayerTask();
		}
	}

	private void startIfPrepared() {
		// Does nothing unless the player exists, is idle and is marked prepared; the controls then
		// stay as startPlayback left them.
		if (mediaPlayer != null && !mediaPlayer.isPlaying() && prepared) {
			System.out.println("screenOn==" + screenOn);
			// With the screen off the video is not started, and only the play button comes back.
			if (screenOn) {
				mediaPlayer.start();
				coverView.setVisibility(View.GONE);
			} else {
				pausePlayback();
				startButton.setVisibility(this.VISIBLE);
			}

			surfaceView.setEnabled(true);
			loadingView.setVisibility(View.GONE);
			loading = false;
			startButton.setEnabled(true);
		}
	}

	private void preparePlayerTask() {
		// onPreExecute runs on the UI thread before doInBackground, so its startIfPrepared acts
		// only on a player that was already prepared.
		new AsyncTask<Void, Object, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				prepareMediaPlayer();
				return null;
			}

			protected void onPreExecute() {

				// surface已经回收时不启动播放
				if (destroyed) {
					return;
				}
				startIfPrepared();
			};

		}.execute();
	}

	private void prepareMediaPlayer() {
		try {
			// The display is detached and the player reset to idle before a new source can be set;
			// setDataSource throws on a null or unreadable path, which the catch handles.
			mediaPlayer.setDisplay(null);
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setDataSource(getVideoPath());
			mediaPlayer.prepareAsync();
			// The flag is set when prepareAsync returns, before preparation ends; onPrepared then
			// calls startPlayback, which takes the prepared branch.
			prepared = true;
			mediaPlayer.seekTo(0);
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage(), e);
			// Nothing was prepared (no path, or a source that can't be opened): the spinner goes and
			// the controls come back, on the UI thread, as this may run in the background.
			post(new Runnable() {
				@Override
				public void run() {
					showControls();
				}
			});
		}
	}

	/** Hides the spinner and gives back the play button and the surface. */
	private void showControls() {
		loadingView.setVisibility(View.GONE);
		loading = false;
		startButton.setVisibility(View.VISIBLE);
		startButton.setEnabled(true);
		surfaceView.setEnabled(true);
	}

	public String getVideoPath() {
		return videoPath;
	}

	public void setVideoPath(String videoPath) {
		// A position saved for another video is not carried over to this one.
		if (!TextUtils.equals(this.videoPath, videoPath)) {
			savedPosition = 0;
		}
		this.videoPath = videoPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public ImageView getVideoCover() {
		return coverView;
	}

	public void setStartBtnVisibility(boolean canPlay) {
		// Only shows or hides the button; its enabled state and the playback are untouched.
		ViewUtils2.setVisible(startButton, canPlay);
	}

	public void showStub() {
		// Both containers are null-checked, as findViewById returns null when the layout lacks the
		// id.
		if (playerContainer != null) {
			playerContainer.setVisibility(View.GONE);
		}
		if (stubContainer != null) {
			stubContainer.setVisibility(View.VISIBLE);
		}
	}

	public void showPlayer() {
		if (playerContainer != null) {
			playerContainer.setVisibility(View.VISIBLE);
		}
		if (stubContainer != null) {
			stubContainer.setVisibility(View.GONE);
		}
	}

	public void setStubImage(int imageResId) {
		if (stubImage != null) {
			try {
				// A PowerImageView loads the resource itself; any other ImageView gets a decoded
				// Bitmap, and a null result keeps the old image.
				if (stubImage instanceof PowerImageView) {
					((PowerImageView) stubImage)
							.setPowerImageResource(imageResId);
				} else {
					Bitmap image = BitmapUtils.decodeResource(context, imageResId);
					if (image != null) {
						stubImage.setImageBitmap(image);
					}
				}
			} catch (Exception e) {
				Log.e("ERROR", e.getMessage(), e);
			}
		}
	}

	public boolean hasVideoPath() {
		return !TextUtils.isEmpty(videoPath);
	}

	public void resetVideo() {
		// The player is paused, then stopped, then the path is cleared, which also drops any saved
		// position for a non-null old path.
		this.pausePlayback();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			// A stopped player must be prepared again before it can play.
			prepared = false;
		}
		setVideoPath(null);
	}

	public void setmVideoAdapter(VideoAdapter mVideoAdapter) {
		this.videoAdapter = mVideoAdapter;
	}

	public void loadVideo(String videoId) {
		// An empty or null id starts no thread.
		if (!TextUtils.isEmpty(videoId)) {
			new VideoLoader(videoId).start();
		}
	}

	/**
	 * Polls the adapter up to 100 times, 3 s apart, until it returns a non-empty video URL; it
	 * ends early once the surface is destroyed. On success it posts a message delayed by 1 s to
	 * the main looper, whose handler applies the URL and cover on the UI thread.
	 */
	private class VideoLoader extends Thread {
		private String videoId;
		private StudyVideoDto videoInfo;
		/**
		 * Bound to the main looper, so the message is handled on the UI thread whatever thread
		 * builds the loader.
		 */
		private Handler handler = new Handler(context.getMainLooper()) {
			public void handleMessage(Message msg) {
				applyVideo();
			};
		};

		public VideoLoader(String videoId) {
			this.videoId = videoId;
		}

		@Override
		public void run() {
			fetchVideo();
		}

		protected Void fetchVideo() {
			// With no adapter set, the thread ends at once.
			if (videoAdapter != null) {
				for (int i = 0; i < 100; i++) {
					videoInfo = videoAdapter.queryVideo(videoId);
					if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoUrl())) {
						handler.sendEmptyMessageDelayed(1, 1000);
						return null;
					}
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						Log.e("ERROR", e.getMessage(), e);
					}
					if (destroyed) {
						return null;
					}
				}
			}
			return null;
		};

		protected void applyVideo() {
			// Checked again because the surface may have been destroyed during the delay.
			if (!destroyed && videoInfo != null) {
				String videoUrl = videoInfo.getVideoUrl();
				String coverUrl = videoInfo.getCoverUrl();
				if (videoUrl != null) {
					setVideoPath(videoUrl);
					// The cover URL is loaded into coverView with the stub drawable as
					// placeholder.
					BitmapHelper.displayImage(context, coverUrl, coverView,
							Integer.valueOf(R.drawable.stub));
					showPlayer();
				}
			}
		}
	}

	private final class SurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j,
				int k) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder surfaceholder) {
			// The player was stopped in surfaceDestroyed: the saved position is restored in
			// onPrepared, once the next play has prepared it again.
			if (mediaPlayer != null) {
				// The spinner goes and the play button and surface come back.
				showControls();
			}
			surfaceView.buildDrawingCache();
			screenOn = true;

			// Cleared so a later start is no longer blocked in onPreExecute.
			destroyed = false;
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surfaceholder) {
			// The position of a playing video is read before stop, since after stop the player
			// must be prepared again; otherwise the next play starts from the beginning.
			savedPosition = mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : 0;
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				// stop后不是pause状态，需要重新设定path，重新prepare
				startButton.setVisibility(View.VISIBLE);
			}

			surfaceView.setDrawingCacheEnabled(false);
			// Until a new surface or a tap sets it again, startIfPrepared shows the button instead
			// of starting.
			screenOn = false;

			destroyed = true;
			// 下次播放时重新prepare
			prepared = false;
		}
	}

	private void registerScreenReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mBatInfoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent intent) {
				String action = intent.getAction();
				// Screen-off pauses a prepared video and shows the play button; screen-on and
				// unlock only allow the next start, without resuming. The close-dialogs action is
				// received but changes nothing.
				if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
					screenOn = true;
				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
					screenOn = false;
					if (prepared) {
						pausePlayback();
						startButton.setVisibility(VISIBLE);
					}
				} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
					screenOn = true;
				} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent
						.getAction())) {
				}
			}

		};
		// Registered on the constructor's Context; onDetachedFromWindow unregisters it.
		context.registerReceiver(mBatInfoReceiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view is gone with its screen: its receiver stops firing and the player gives back
		// its decoder and audio.
		context.unregisterReceiver(mBatInfoReceiver);
		mediaPlayer.release();
	}

	public void setVideoWithCover(String videoUrl, String coverPath) {
		// Set directly, so unlike setVideoPath this keeps any saved position.
		this.videoPath = videoUrl;
		// Decoded from a local file; when that gives no Bitmap, the stub drawable is shown.
		Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
		if (bitmap != null) {
			coverView.setImageBitmap(bitmap);
		} else {
			coverView.setImageResource(R.drawable.stub);
		}
		showPlayer();
		// Prepares on the calling thread; when onPrepared fires it calls startPlayback, so the
		// video starts if screenOn is true.
		prepareMediaPlayer();
	}

	public void setShowVideo(boolean showVideo) {
		this.showVideo = showVideo;
	}

	public void setShowVideoTip(String showViewTip) {
		this.showVideoTip = showViewTip;
	}

	/**
	 * Passing false makes the next prepared start show the play button instead of playing.
	 */
	public void setScreenOn(boolean screenOn) {
		this.screenOn = screenOn;
	}
}
