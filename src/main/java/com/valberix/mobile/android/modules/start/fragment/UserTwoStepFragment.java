/*
 * Second step: asks the user to record a resume video and moves on to the third step once the
 * upload succeeds. Tapping the shoot button opens the recorder with an upload path, the resume id
 * and a TwoStepUploadCallback. The callback finds this fragment through CallbackRegistry under its
 * class name, caches the returned resume id, and starts the third step for a result.
 * onActivityResult passes result code 100 on to this screen's caller, so finishing the last step
 * closes the earlier ones too.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.valberix.mobile.android.R;
import com.loopj.android.http.RequestParams;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.callback.ResultCallback;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.modules.start.model.adapter.UserTwoStepAdapter;
import com.valberix.mobile.android.modules.start.activity.UserThreeStepActivity;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;

import java.util.Map;

@SuppressLint("ResourceAsColor")
public class UserTwoStepFragment extends BaseFrameFragment {

	private Button btn_shoot;
	private MyVideoPlayer video;

	@Override
	protected int getLayout() {
		return R.layout.user_two_step;
	}

	@Override
	protected void initWidget(View view) {
		video = (MyVideoPlayer) view.findViewById(R.id.ply_talent_video);

		btn_shoot = (Button) view.findViewById(R.id.btn_shoot);
		btn_shoot.setOnClickListener(this);

		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());

	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		// A new adapter is built on every call; none is kept in a field here.
		return new UserTwoStepAdapter(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_shoot:
			intent = new Intent(getActivity(), MyResumeRecorderActivity.class);
			intent.putExtra("uploadurl", "/mobile/mod104/video/resumeUp.do");

			RequestParams params = new RequestParams();
			params.put("resumeId", BaseApplication.getResumeId());

			intent.putExtra("uploadparams", params);

			intent.putExtra("callback", new TwoStepUploadCallback(this));
			startActivity(intent);
			break;

		default:
			break;

		}
	}

	private static class TwoStepUploadCallback implements ResultCallback {

		/**
		 * The fragment is stored in the registry under this class's name; onResult retrieves it
		 * under the same key rather than holding a direct reference.
		 */
		public TwoStepUploadCallback(UserTwoStepFragment fragment) {
			String callcode = getCallCode();
			CallbackRegistry.getInstance().register(callcode, fragment);
		}

		private String getCallCode() {
			return this.getClass().getName();
		}

		@Override
		public void onResult(boolean isSuccess, Object data) {
			// Only a successful result carrying a Map is handled; the resume id is cached before
			// the fragment lookup, so it is kept even if the lookup fails.
			if (isSuccess && data instanceof Map) {
				String imagePath = (String) ((Map) data).get("imagePath");
				String videoId = (String) ((Map) data).get("videoId");
				String resumeId = (String) ((Map) data).get("resumeId");
				///缓存resumeId
				BaseApplication.getUserInfo().setResumeId(resumeId);
				System.out.println("resumeId==" + resumeId);
				UserTwoStepFragment fragment = (UserTwoStepFragment) CallbackRegistry
						.getInstance().get(getCallCode());

				// The third step opens only when the fragment is still registered and a non-empty
				// video id came back; the id is passed along as "videoId".
				if (fragment != null && !TextUtils.isEmpty(videoId)) {
					Intent intent = new Intent(fragment.mFrameActivity,
							UserThreeStepActivity.class);
					intent.putExtra("videoId", videoId);
					System.out.println("videoId============================"
							+ videoId);
					// Request code 100 is started here; onActivityResult below checks only the
					// result code, not this request code.
					fragment.startActivityForResult(intent, 100);
				}

			}
		}
	}
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// 100 is the result UserThreeStepFragment sets on its home button; it is forwarded
			// unchanged so the previous step can close as well.
			if (100==resultCode) {
				mFrameActivity.setResult(100);
				mFrameActivity.finish();
			}
	}
}
