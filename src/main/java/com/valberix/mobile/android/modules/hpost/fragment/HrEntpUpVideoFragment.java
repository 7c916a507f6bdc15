/*
 * Shows an enterprise's video and lets the HR user record and upload a new one. Launch extras give
 * the enterprise id and any existing video, and the activity stores them; once the adapter's data
 * is bound, the player shows either an empty placeholder or the video found by its id. The head's
 * right icon opens the recorder with the upload URL, the enterprise id and an UploadCallback. That
 * callback registers the fragment in CallbackRegistry under its own class name and, after a
 * successful upload, looks it up again to swap in the new video and cover.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.video.adapter.VideoPlayerAdapter;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.hpost.model.adapter.HrVideoAdapter;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;

import java.util.Map;

/**
 * Hr端企业视频
 */
public class HrEntpUpVideoFragment extends BaseFrameFragment {

	private MyVideoPlayer ply_entp_video;
	private HrVideoAdapter mHrEntpUpVideoAdapter;
	private Dialog dialog;
	/**
	 * Values from the launch intent; videoId is also filled from the adapter item or set by a
	 * finished upload.
	 */
	private String videoCover;
	private String videoPath;
	private String videoId;
	private String entpId;
	private TextView tv_time_text;
	private String videoUpdateTime;
	private LinearLayout ll_time_message;

	@Override
	protected int getLayout() {
		return R.layout.hr_entp_video;
	}
	@Override
	protected void initWidget(View view) {
		dialog =LoadingDialog.createLoadingDialog(mFrameActivity, "加载中...");
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		tv_time_text = (TextView) view.findViewById(R.id.tv_time_text);
		ply_entp_video = (MyVideoPlayer) view.findViewById(R.id.ply_entp_video);
		ll_time_message = (LinearLayout) view.findViewById(R.id.ll_time_message);
		initHead(view);
		initIntentData();
	}

	private void initIntentData() {
		// Copies the launch extras into fields and activity params; the path and cover are stored
		// only when a path exists, but the update time is always stored.
		entpId = mFrameActivity.getIntent().getStringExtra("entpId");
		videoPath = mFrameActivity.getIntent().getStringExtra("videoPath");
		videoCover = mFrameActivity.getIntent().getStringExtra("videoCover");
		videoId = mFrameActivity.getIntent().getStringExtra("videoId");
		videoUpdateTime = mFrameActivity.getIntent().getStringExtra("videoUpdateTime");
		if(!StringUtils.isEmpty(videoPath)){
			mFrameActivity.storeParam("videoPath", videoPath);										
			mFrameActivity.storeParam("videoCover", videoCover);
		}
		mFrameActivity.storeParam("videoUpdateTime", videoUpdateTime);
	}

	private void initHead(View view) {
		
		// Puts the recording icon on the right of the shared head bar and sends its taps to
		// actShootVideo.
		Drawable drawable = getResources().getDrawable(R.drawable.show_video);
		mFrameActivity.getHeadFragment().setIcon(R.id.right_icon_btn,drawable);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new VideoHeadListener());
	}
	
	private class VideoHeadListener extends HeadOperateListener2{
		@Override
		public void actOnRightIcon(View v) {
			actShootVideo();
		}
		
		@Override
		public void actBack(BaseFrameActivity mFrameActivity, View view) {
			// Leaving always returns result 100, so the caller can refresh after a possible
			// upload.
			mFrameActivity.setResult(100);
			mFrameActivity.finish();
		}
	}
	
	
	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		if (mHrEntpUpVideoAdapter == null) {
			mHrEntpUpVideoAdapter = new HrVideoAdapter(this);
		}
		return mHrEntpUpVideoAdapter;
	}
	
	@Override
	protected void onAfterBindPlaneDate() {
		// A playing video is left alone; otherwise the player is reset, shows a placeholder when
		// there is no id, or shows the auditing image and loads the video by its id.
		ply_entp_video.setmVideoAdapter(new VideoPlayerAdapter(this));
		String videoId = getVideoId();
		if (!ply_entp_video.isPlaying()) {
			ply_entp_video.resetVideo();
			if (StringUtils.isEmpty(videoId)) {
				ply_entp_video.setStubImage(R.drawable.iv_hr_up_entp_video);
			} else {
				ply_entp_video.setStubImage(R.drawable.video_auditing);
				ply_entp_video.loadVideo(videoId);
			}
		}
		dialog.dismiss();
	}

	private String getVideoId() {
			// An id from the intent or from an upload wins; only when it is empty is it read from
			// the first adapter item.
			if (StringUtils.isEmpty(videoId)) {
				Object data = mHrEntpUpVideoAdapter.getItem(0);
				if (data instanceof Map<?, ?>) {
					videoId = (String) ((Map) data).get("videoId");
					this.setVideoId(videoId);
				}
			}
			return videoId;
	}
	
	/**
	 * 拍摄视频
	 */
	public void actShootVideo() {
		// The recorder receives the upload endpoint, the enterprise id as upload parameters, and a
		// callback that finds this fragment through the registry.
		Intent intent = new Intent(getActivity(), MyPostRecorderActivity.class);
		intent.putExtra("uploadurl", "/mobile/mod106/video/entpVideoUp.do");
		ParamMap params = new ParamMap();
		params.put("entpId", entpId);
		intent.putExtra("post", "true");
		intent.putExtra("uploadparams", params);
		intent.putExtra("callback", new UploadCallback(this));
		startActivity(intent);
	} 
	
	/**
	 * Static and holding no field, so the callback keeps no direct link to the fragment; it looks
	 * the fragment up by its class-name key.
	 */
	private static class UploadCallback implements ActionCallback {
		public UploadCallback(HrEntpUpVideoFragment myVResumeFragment) {
			String callcode = getCallCode();
			CallbackRegistry.getInstance().register(callcode, myVResumeFragment);
		}
		private String getCallCode() {
			return this.getClass().getName();
		}

		@Override
		public void actCallback(boolean isSuccess, Object data) {
			// Acts only on a successful upload that returns a Map, and then only when the fragment
			// is still in the registry.
			if (isSuccess && data instanceof Map) {
				String imagePath = (String)((Map)data).get("imagePath");
				String videoId = (String)((Map)data).get("videoId");
				String mentpId = (String)((Map)data).get("entpId");
				String videoUpdateTime = (String)((Map)data).get("videoUpdateTime");
				HrEntpUpVideoFragment fragment = (HrEntpUpVideoFragment) CallbackRegistry.getInstance().get(getCallCode());
				if (fragment != null) {
					fragment.setVideoId(videoId);
					MyVideoPlayer mplayer = fragment.ply_entp_video;
					// With a new id, the current playback is stopped and the player is reset
					// before the new video is shown.
					if (!TextUtils.isEmpty(videoId) && mplayer != null) {
						mplayer.stopVideo();
						mplayer.resetVideo();
						mplayer.setStubImage(R.drawable.video_auditing);
						// 1. 拿到拍摄的视频路径和上传的文件路径
						String videoPath = (String) PreferenceUtils.get(
								fragment.mFrameActivity, "Recorder_VideoPath","");
						String videoCover = (String) PreferenceUtils.get(
								fragment.mFrameActivity, "Recorder_imagePath", "");
						//2. 把拍摄拍摄和上传成功的路径缓存到一个文件里面去
						PreferenceUtils.put(fragment.mFrameActivity,
								"HR_Recorder_VideoPath", videoPath);
						PreferenceUtils.put(fragment.mFrameActivity,
								"HR_Recorder_imagePath", videoCover);
						System.out.println(videoPath+"=========="+videoCover);
						mplayer.setVideoWithCover(videoPath, videoCover);	
						try {
							mplayer.notify();
						} catch (Exception e) {
							Logger.logException(e);
						}
						// The update-time label changes only when the upload reply includes a
						// time.
						if (!StringUtils.isEmpty(videoUpdateTime)) {
							fragment.tv_time_text.setText(videoUpdateTime);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Also called by UploadCallback so that getVideoId returns the newly uploaded video.
	 */
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
}
