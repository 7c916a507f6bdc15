/*
 * Third step: plays the recorded resume video and lets the user record it again or go on to the
 * home screen. initVideo loads the video and cover paths from preferences, and it runs both at
 * startup and after a new upload succeeds. The recorder is given an upload path, the resume id and
 * a ThreeStepUploadCallback. That callback does not hold the fragment; it finds it through
 * CallbackRegistry under its own class name. Going to the home screen sets result 100, which
 * UserTwoStepFragment also forwards when it receives it.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.callback.ResultCallback;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.modules.start.activity.HomeActivity;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;

import java.util.Map;

public class UserThreeStepFragment extends BaseFrameFragment {

	private MyVideoPlayer video;

	@Override
	protected int getLayout() {
		return R.layout.user_three_step;
	}

	@Override
	protected void initWidget(View view) {
		video = (MyVideoPlayer) view.findViewById(R.id.ply_talent_video);

		Button btn_shoot = (Button) view.findViewById(R.id.btn_shoot);
		Button btn_in_main = (Button) view.findViewById(R.id.btn_in_main);

		btn_shoot.setOnClickListener(this);
		btn_in_main.setOnClickListener(this);

		// The header's back action finishes the host activity without setting any result.
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new FinishActivityListener());

		initVideo();
	}

	private void initVideo() {
		// Both paths default to an empty string when nothing has been stored under these keys.
		String videoPath = (String) PreferenceUtils.get(mFrameActivity,
				"Recorder_VideoPath", "");
		String imagePath = (String) PreferenceUtils.get(mFrameActivity,
				"Recorder_imagePath", "");
		video.setVideoWithCover(videoPath, imagePath);
	}

	private static class ThreeStepUploadCallback implements ResultCallback {

		/**
		 * Registers the fragment under this class's name. onResult later looks it up under the
		 * same key, so the registration has to happen before the recorder reports back.
		 */
		public ThreeStepUploadCallback(
				UserThreeStepFragment fragment) {
			String callcode = getCallCode();
			CallbackRegistry.getInstance().register(callcode, fragment);
		}

		private String getCallCode() {
			return this.getClass().getName();
		}

		@Override
		public void onResult(boolean isSuccess, Object data) {
			// Anything other than a successful result carrying a Map is ignored.
			if (isSuccess && data instanceof Map) {
				String videoId = (String) ((Map) data).get("videoId");
				String resumeId = (String) ((Map) data).get("resumeId");
				///缓存resumeId
				BaseApplication.getUserInfo().setResumeId(resumeId);
				System.out.println(resumeId + "===resumeId");
				UserThreeStepFragment fragment = (UserThreeStepFragment) CallbackRegistry
						.getInstance().get(getCallCode());

				// The video is reloaded only when the fragment is still registered and a video id
				// came back; initVideo then re-reads the stored paths.
				if (fragment != null && !TextUtils.isEmpty(videoId)) {
					ToastUtils.show(fragment.mFrameActivity, "视频上传成功！", Toast.LENGTH_SHORT);
					try {
						fragment.video.notifyAll();
					} catch (Exception e) {
						Logger.logException(e);
					}
					
					fragment.initVideo();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		// 视频录制
		case R.id.btn_shoot:
			// 暂停播放视频
			video.pausePlayback();

			intent = new Intent(getActivity(), MyResumeRecorderActivity.class);
			intent.putExtra("uploadurl", "/mobile/mod104/video/resumeUp.do");

			RequestParams params = new RequestParams();
			// The current resume id goes to the upload as a request parameter.
			params.put("resumeId", BaseApplication.getResumeId());
			intent.putExtra("uploadparams", params);
			intent.putExtra("callback", new ThreeStepUploadCallback(this));
			startActivity(intent);
			break;

		// 进主页
		case R.id.btn_in_main:
			// Result 100 is set before finishing so the screen that opened this one can close as
			// well.
			mFrameActivity.setResult(100);
			startActivity(new Intent(mFrameActivity, HomeActivity.class));
			mFrameActivity.finish();
			break;

		default:
			break;
		}
	}

	private class FinishActivityListener extends HeadOperateListener2 {

		@Override
		public void actBack(BaseFrameActivity mFrameActivity, View v) {
			mFrameActivity.finish();
		}
	}
}
