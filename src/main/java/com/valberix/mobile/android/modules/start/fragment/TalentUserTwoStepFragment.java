/*
 * Records the personal video step of a multi-step resume flow and moves on to the third step once
 * the upload succeeds. Tapping the shoot button starts the recorder activity and passes it the
 * upload path, the current resume id and a callback. Building that callback registers this
 * fragment in CallbackRegistry, and the callback later fetches the fragment back from there. On a
 * successful upload it stores the new resume id and copies the video and image paths into
 * preferences. It then starts the third step for result 100. When that step returns 100, the
 * hosting activity is given the same result and closed.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.start.activity.TalentUserThreeStepActivity;
import com.valberix.mobile.android.modules.start.model.adapter.UserTwoStepAdapter;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;

import java.util.Map;

/**
 * 个人模式 第二步 记录 个人视频
 * 
 */
@SuppressLint("ResourceAsColor")
public class TalentUserTwoStepFragment extends BaseFrameFragment {
	
	private MyVideoPlayer video;
	private Button btn_shoot;
	
	@Override
	protected int getLayout() {
		return R.layout.user_two_step;
	}

	@Override
	protected void initWidget(View parentView) {
		video = (MyVideoPlayer) parentView.findViewById(R.id.ply_talent_video);
		btn_shoot =(Button)parentView.findViewById(R.id.btn_shoot);
		// Clicks arrive in this fragment's onClick, which handles only the shoot button.
		btn_shoot.setOnClickListener(this);		
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

	@Override
	protected PlaneDataAdapter getPlaneDataAdapter() {
		return new UserTwoStepAdapter(this);
	}

	@Override
	public void onClick(View v) {
		// Calling the base handler first lets it process every click before the shoot-button case
		// below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_shoot:
			Intent intent = new Intent(getActivity(),
					MyResumeRecorderActivity.class);
			intent.putExtra("uploadurl", "/mobile/mod104/video/resumeUp.do");
			ParamMap params = new ParamMap();
			// The upload parameters carry the resume id held by BaseApplication at the moment of
			// the tap.
			params.put("resumeId", BaseApplication.getResumeId());
			intent.putExtra("uploadparams", params);
			intent.putExtra("TalentUserTwoStepFragment", "true");
			// Constructing the callback registers this fragment in CallbackRegistry as a side
			// effect, so the registry holds this instance before the recorder starts.
			intent.putExtra("callback", new ResumeUploadCallback(this));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	       // Only result code 100 is acted on and the request code is ignored; 100 matches the
	       // code the third step is started with below.
	       if(resultCode==100){
	    	   //模块完成，返回结果并关闭
	    	   this.mFrameActivity.setResult(100);
	    	   mFrameActivity.finish();
	       }
	    }
	/**
	 * Being static, it keeps no implicit reference to the fragment and reaches it only through the
	 * registry key.
	 */
	private static class ResumeUploadCallback implements ActionCallback {

		public ResumeUploadCallback(TalentUserTwoStepFragment fragment) {
			// Every instance uses the same key, the fully qualified class name of this callback.
			String callcode = getCallCode();
			CallbackRegistry.getInstance().register(callcode, fragment);
		}
		private String getCallCode(){
			return getClass().getName();
		}

		@Override
		public void actCallback(boolean isSuccess, Object data) {
			// A failed upload or non-Map data is ignored; each value is cast to String, so
			// non-string entries would throw ClassCastException.
			if (isSuccess && data instanceof Map) {
				@SuppressWarnings("unchecked")
				String imagePath = (String) ((Map<String, Object>) data).get("imagePath");
				@SuppressWarnings("unchecked")
				String videoId = (String) ((Map<String, Object>) data).get("videoId");
				@SuppressWarnings("unchecked")
				String resumeId = (String) ((Map<String, Object>) data).get("resumeId");
				
				// The resume id is stored even when the map lacks it, in which case null is set.
				BaseApplication.getUserInfo().setResumeId(resumeId);	
				System.out.println("resumeId==" + resumeId);
				
				TalentUserTwoStepFragment fragment = (TalentUserTwoStepFragment) CallbackRegistry.getInstance().get(getCallCode());
				// The next step starts only if a fragment is registered under the key and a
				// non-empty video id came back.
				if (fragment != null && !TextUtils.isEmpty(videoId)) {
					
					Intent intent = new Intent(fragment.mFrameActivity, TalentUserThreeStepActivity.class);
					intent.putExtra("videoId", videoId);
					
					// 若有来源 target，传给下一步
					String target = fragment.mFrameActivity.getIntent().getStringExtra("target");
					if (!StringUtils.isEmpty(target)) {
						intent.putExtra("target", target);
					}

					// Copies the recorder's stored video path, defaulting to an empty string,
					// under a talent-prefixed key next to the returned image path.
					String videoPath = (String) PreferenceUtils.get(fragment.mFrameActivity, "Recorder_VideoPath", "");
					PreferenceUtils.put(fragment.mFrameActivity, "talent_Recorder_VideoPath", videoPath);
					PreferenceUtils.put(fragment.mFrameActivity, "talent_Recorder_imagePath", imagePath);
					System.out.println("videoId============================"+videoId);
					fragment.startActivityForResult(intent, 100);
				}
			}
		}
		
	}
		
}
