/*
 * Plays back the video saved by the recorder and uploads it together with its cover image.
 * onCreate sizes a 16:9 frame, reads both file paths from preferences, registers a screen-off
 * receiver and creates a MediaPlayer, which is prepared once the TextureView's surface becomes
 * available. The upload button sends a multipart request built from the "uploadparams" extra and
 * stores the outcome in uploadSucceeded. A later tap on the button, or a return to the recorder,
 * acts on that flag. Going back restarts the resume or post recorder screen and clears the saved
 * paths unless the upload succeeded.
 */
package com.valberix.mobile.android.modules.media.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;
import com.valberix.mobile.android.aframe.util.ImageUploader;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;
import com.valberix.mobile.android.v2modules.v2common.constant.RequestCodes;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

/**
 * 类描述:录制视频的预览与上传界面
 */
@SuppressLint("NewApi")
public class FFmpegPreviewActivity extends BaseActivity implements
		MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener {
	/**
	 * Read from the "Recorder_VideoPath" preference; it serves as both the player's data source
	 * and the uploaded file.
	 */
	private String videoPath;
	/**
	 * Set only by the upload callback. It turns the upload button into a "return result" button
	 * and decides whether returnToRecorder keeps the saved paths.
	 */
	private boolean uploadSucceeded;
	@ViewInject(R.id.btn_video_upload)
	private Button uploadButton;
	@ViewInject(R.id.ll_backup)
	private LinearLayout backupLayout;
	/**
	 * Read from the "Recorder_imagePath" preference; sent as the videoCover part when the file
	 * exists.
	 */
	private String coverPath;
	public Button getUploadButton() {
		return uploadButton;
	}
	@ViewInject(R.id.previre_play)
	private ImageView playButton;
	@ViewInject(R.id.preview_video)
	private TextureView previewTexture;
	/**
	 * Created in onCreate and released in onDestroy; it is prepared only in prepareVideo, once a
	 * surface exists.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Of the actions registered in onCreate, only screen-off does anything: it pauses playback.
	 */
	private BroadcastReceiver mBatInfoReceiver;

	/** Sizes the preview frame: the screen's width, 16:9. */
	public void adjustPreviewLayout(DisplayMetrics dm, RelativeLayout.LayoutParams layoutParams) {
		// Integer math: a 1080 px wide screen gives 1080*9/16 = 607 px height.
		layoutParams.width = dm.widthPixels;
		// 根剧宽度计算出高度
		layoutParams.height = dm.widthPixels*9/16;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ffmpeg_preview);
		ViewUtils.inject(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 根剧屏幕宽度获取录制视频播放view
		RelativeLayout preview_video_parent = (RelativeLayout) findViewById(R.id.preview_video_parent);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)preview_video_parent.getLayoutParams();
		// The 16:9 frame is centred, so a screen taller than the frame shows equal margins above
		// and below.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		adjustPreviewLayout(dm, layoutParams);
		preview_video_parent.setLayoutParams(layoutParams);
		// Playback setup waits for onSurfaceTextureAvailable, because the player needs a Surface
		// to draw on.
		previewTexture.setSurfaceTextureListener(this);
		previewTexture.setOnClickListener(this);

		// Both paths default to empty strings when the recorder saved nothing under these keys.
		videoPath = (String) PreferenceUtils.get(this,
				"Recorder_VideoPath", "");
		coverPath = (String) PreferenceUtils.get(this,
						"Recorder_imagePath", "");
		System.out.println("image====="+coverPath);

		System.out.println("path=====" + videoPath);
		IntentFilter mScreenOnFilter = new IntentFilter();
		mScreenOnFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mScreenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
		mScreenOnFilter.addAction(Intent.ACTION_USER_PRESENT);
		mScreenOnFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mBatInfoReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(action)) {

				} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
					// 暂停播放. Only a playing video is paused: pause on a prepared or stopped player
					// puts it in its error state, and play does nothing after that.
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.pause();
					}
					// 显示播放按钮
					playButton.setVisibility(View.VISIBLE);
				} else if (Intent.ACTION_USER_PRESENT.equals(action)) {

				} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent
						.getAction())) {

				}
			}
		};

		// Unregistered in onDestroy.
		this.registerReceiver(mBatInfoReceiver, mScreenOnFilter);

		// All three views route to this activity's onClick, which switches on the view id.
		playButton.setOnClickListener(this);
		backupLayout.setOnClickListener(this);
		uploadButton.setOnClickListener(this);

		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
	}

	@Override
	protected void onStop() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playButton.setVisibility(View.VISIBLE);
		}
		super.onStop();
	}

	/**
	 * 给相应的mediaplayer设置可预览surface
	 * 
	 * @param surface
	 */
	private void prepareVideo(Surface surface) {
		try {
			// reset returns the player to idle, so setDataSource is allowed even if a surface
			// arrives again and this method runs a second time.
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(videoPath);
			mediaPlayer.setSurface(surface);
			mediaPlayer.setLooping(false);
			// 在播放时，先显示视频第一帧图片
			mediaPlayer.prepare();
			mediaPlayer.seekTo(0);
		} catch (Exception e) {
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		// MediaPlayer draws into a Surface, so the SurfaceTexture is wrapped in one here.
		prepareVideo(new Surface(surface));
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false tells TextureView not to release the SurfaceTexture itself.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.preview_video: {
			// Tapping the video toggles playback: a playing video is paused through onStop, and a
			// stopped one starts.
			if (mediaPlayer.isPlaying()) {
				onStop();
				playButton.setVisibility(View.VISIBLE);
			} else {
				mediaPlayer.start();
				playButton.setVisibility(View.GONE);
			}
		}
			break;
		// The play button only starts playback, then hides itself.
		case R.id.previre_play: {
			if (!mediaPlayer.isPlaying()) {
				mediaPlayer.start();
			}
			playButton.setVisibility(View.GONE);
		}
			break;
		case R.id.btn_video_upload:
			// Disabled to block repeat taps while the upload runs; re-enabled when it finishes, so
			// a failed upload can be sent again.
			uploadButton.setEnabled(false);
			// After a successful upload, the same button returns result code 200 and closes the
			// screen instead of uploading again.
			if (uploadSucceeded) {
				// 上传成功后返回结果
				setResult(200);
				finish();
			} else {
				uploadVideo();
			}
			break;
		case R.id.ll_backup:
			returnToRecorder();
			break;

		default:
			break;
		}

	}

	private void uploadVideo() {
		try {
			// fileType becomes the suffix of the preference keys under which the paths are saved
			// after a successful upload.
			final String fileType = (String) ((ParamMap)getIntent().getSerializableExtra("uploadparams")).get("fileType");
			File videoFile = new File(videoPath);
			File videoCover = new File(coverPath);

			// 104857600 bytes is 100 * 1024 * 1024, the 100M limit named in the toast. A missing
			// or zero-length file is also rejected.
			if (videoFile.exists() && videoFile.length() > 0&& videoFile.length() <= 104857600L) {

				System.out.println("视频已找到,开始上传");
				RequestParams params = new RequestParams();
				// Every caller-supplied entry is copied first, and the fixed channel, way and file
				// fields are put after it.
				for (Map.Entry<String, Object> e : ((ParamMap) getIntent().getSerializableExtra("uploadparams")).entrySet()) {
					params.put(e.getKey(), e.getValue());
				}
				params.put("userChannel", "4");
				params.put("uploadWay", "3");
				// Putting a File is the call that can throw FileNotFoundException, which the catch
				// below handles.
				params.put("videoFile", videoFile);
				// Without a cover file, the field is still sent, as an empty string.
				if(videoCover.exists()){
				params.put("videoCover", videoCover);
				}else{
					params.put("videoCover", "");
				}
				
				ImageUploader.upload(params, getIntent().getStringExtra("uploadurl"), this,
						new ActionCallback() {
							@Override
							public void actCallback(boolean isSuccess,
									Object obj) {
								// The button is re-enabled on either outcome, so a failed upload
								// can be tapped again.
								uploadSucceeded = isSuccess;
								uploadButton.setEnabled(true);
								// The paths are saved, and the user flags raised, only when the
								// upload succeeded and returned a response object.
								if (obj != null && isSuccess) {
									/** 保存上传的视频路径 */
									PreferenceUtils.put(FFmpegPreviewActivity.this,
											RequestCodes.VIDEO_PATH_KEY_PREFIX+fileType, videoPath);
									PreferenceUtils.put(FFmpegPreviewActivity.this,
											RequestCodes.VIDEO_COVER_KEY_PREFIX+fileType, coverPath);
									String functionUrl = getIntent().getStringExtra("uploadurl");
									// A successful upload to either URL raises the matching user
									// flag to at least 1 and never lowers it.
									if(("/mobile/mod106/video/entpVideoUp.do").equals(functionUrl)){
										int i = BaseApplication.getUserInfo().getAuthProcessStatus();
										if(i<1){
										BaseApplication.getUserInfo().setAuthProcessStatus(1);
										}
									}else if(("/mobile/mod104/video/resumeUp.do").equals(functionUrl)){
										int n = BaseApplication.getUserInfo().getResumeState();
										if(n<1){
										BaseApplication.getUserInfo().setResumeState(1);
										}
									}
									// Only a Map response is flattened and passed to the caller's
									// "callback" extra, together with the success flag.
									if (obj instanceof Map<?, ?>) {
										Map<String, Object> map = ModuleData.flat((Map<String, Object>) obj);
										ActionCallback callback = (ActionCallback) getIntent()
												.getSerializableExtra(
														"callback");
										if (callback != null) {
											String ss = getIntent().getStringExtra("TalentUserTwoStepFragment");
											// When "TalentUserTwoStepFragment" is "true", the
											// screen closes with result 200 before the callback
											// runs; the callback is still invoked.
											if("true".equals(ss)){
												// 上传成功后返回结果
												setResult(200);
												finish();
											}
											callback.actCallback(
													uploadSucceeded, map);
										}
									}

								}
							}
						});
				System.out.println(params.toString());
			} else
				ToastUtils.show(
						BaseApplication.getInstance(), "请确认视频文件存在并且大小小于100M",
						Toast.LENGTH_SHORT);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 回到recorderActivity
	 */
	private void returnToRecorder() {
		// Playback is stopped before the screen hands control back to a recorder.
		mediaPlayer.stop();
		Intent intent = getIntent();

		Intent resultsIntent;
		String post = intent.getStringExtra("post");
		// An empty "post" extra leads to the resume recorder; any other value leads to the post
		// recorder.
		if (StringUtils.isEmpty((CharSequence) post)) {
			resultsIntent = new Intent(FFmpegPreviewActivity.this,
					MyResumeRecorderActivity.class);
		} else {
			resultsIntent = new Intent(FFmpegPreviewActivity.this,
					MyPostRecorderActivity.class);
		}
		/**
		 * 需要登陆用户，添加视频成功，修改标示
		 */
		if (uploadSucceeded) {
			String functionUrl = getIntent().getStringExtra("uploadurl");
			// These are the same flag raises as in the upload callback, keyed here on the postUp
			// and resumeUp URLs.
			if(("/mobile/mod104/video/postUp.do").equals(functionUrl)){
				int i = BaseApplication.getUserInfo().getAuthProcessStatus();
				if(i<1){
				BaseApplication.getUserInfo().setAuthProcessStatus(1);
				}
			}else if(("/mobile/mod104/video/resumeUp.do").equals(functionUrl)){
				int n = BaseApplication.getUserInfo().getResumeState();
				if(n<1){
				BaseApplication.getUserInfo().setResumeState(1);
				}
			}
		}
		// Clearing the keys keeps the next preview screen, which reads them in onCreate, from
		// picking up a video that was never uploaded.
		if (!uploadSucceeded) {
			PreferenceUtils.put(this,
					"Recorder_VideoPath", "");
			PreferenceUtils.put(this,
					"Recorder_imagePath", "");
		}
		
		
		/** 回传数据到录制视频界面， 携带是否录制 是，否 */
		resultsIntent.putExtra("again_record", "true");
		resultsIntent.putExtras(intent);
		startActivity(resultsIntent);
		finish();
	}

	/**
	 * back
	 */
	@Override
	public void onBackPressed() {
		// Back acts like the back control: it stops playback and reopens the recorder.
		returnToRecorder();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Looping is off, so the end of playback brings the play button back.
		playButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; the player is released last.
		unregisterReceiver(mBatInfoReceiver);
		mediaPlayer.release();
	}
}
