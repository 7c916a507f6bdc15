/*
 * Step three of the HR registration shows the enterprise's recorded video or, when none exists, a
 * cover image. initVideo reads the video and cover paths from preferences, first the "Recorder_*"
 * keys and then the "HR_Recorder_*" keys, and runs at setup and on every resume. The shoot button
 * opens the recorder with the upload endpoint, entpId and a VideoUploadCallback. That callback
 * registers this fragment in CallbackRegistry and, after a successful upload, copies the paths
 * into the HR keys and refreshes. Find-talent either returns result 100 to the caller when a
 * "target" extra is present, or logs in with stored credentials through LoginTask and opens
 * HomeActivity.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.utils.LoadingDialog;
import com.valberix.mobile.android.modules.hr.activity.MyPostRecorderActivity;
import com.valberix.mobile.android.modules.login.model.bpo.UserLoginBpo;
import com.valberix.mobile.android.modules.start.activity.HomeActivity;

import java.util.Map;

public class HRUserThreeStepFragment extends BaseFrameFragment {

	private MyVideoPlayer video;//广告视频播放
	private ImageView iv_cover_on;//视频封面
	private Button btn_find_talent;//视频界面的找人才页
	private String entpId;
	private Dialog createLoadingDialog;
	private Button btn_shoot;
	/**
	 * Starts empty and is reloaded by initVideo each time it runs.
	 */
	private String videoPath = "";
	
	@Override
	protected int getLayout() {
		return R.layout.hr_user_three_step;
	}

	@Override
	protected void initWidget(View parentView) {
		video = (MyVideoPlayer) parentView.findViewById(R.id.ply_talent_video);
		btn_shoot =  (Button) parentView.findViewById(R.id.btn_shoot);
		btn_find_talent =  (Button) parentView.findViewById(R.id.btn_find_talent);
		iv_cover_on = (ImageView) parentView.findViewById(R.id.iv_cover_on);
		initImageParameter();
		btn_shoot.setOnClickListener(this);
		btn_find_talent.setOnClickListener(this);
		// The header back action only finishes the activity and sets no result.
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new BackClickListener());
		initIntent();
		initVideo();
	}

	/**
	 * 视频封面使用与视频相同的布局参数
	 */
	private void initImageParameter() {
		// The cover takes the video's layout params, so swapping visibility between them keeps the
		// same size on screen.
		ViewGroup.LayoutParams layoutParams = video.getLayoutParams();
		iv_cover_on.setLayoutParams(layoutParams);
	}


	private void initIntent() {
		// entpId comes from step two's intent and is sent with the video upload.
		entpId = mFrameActivity.getIntent().getStringExtra("entpId");
	}
	
	private void initVideo(){
		// Paths from a fresh recording take precedence; only if the video path is empty are both
		// paths read from the HR keys, e.g. after LoginTask clears the recorder keys.
		videoPath = (String) PreferenceUtils.get(mFrameActivity, "Recorder_VideoPath","");
		String imagePath = (String) PreferenceUtils.get(mFrameActivity, "Recorder_imagePath","");
		if (StringUtils.isEmpty(videoPath)) {
			videoPath = (String) PreferenceUtils.get(mFrameActivity, "HR_Recorder_VideoPath","");
			imagePath = (String) PreferenceUtils.get(mFrameActivity, "HR_Recorder_imagePath","");
		}
		if(StringUtils.isEmpty(videoPath)){
			video.setVisibility(View.GONE);//不显示视频，只显示封面
			iv_cover_on.setVisibility(View.VISIBLE);//显示视频封面
			// Without a video the find-talent button is hidden, so the user must record before
			// finishing.
			btn_find_talent.setVisibility(View.GONE);//隐藏找人才按钮
		}else{
			btn_find_talent.setVisibility(View.VISIBLE);//显示找人才按钮
			iv_cover_on.setVisibility(View.GONE);//隐藏视频封面
			video.setVisibility(View.VISIBLE);//可以显示视频
			video.setVideoPath(videoPath);// 获取视频路径
			video.setVideoWithCover(videoPath, imagePath);//展示封面
		}
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_shoot://提交视频
			video.pausePlayback();
			Intent intent = new Intent(getActivity(), MyPostRecorderActivity.class);
			// The recorder gets the upload endpoint and the entpId parameter, and marks the upload
			// with "post".
			intent.putExtra("uploadurl", "/mobile/mod106/video/entpVideoUp.do");
			ParamMap params = new ParamMap();
			params.put("entpId", entpId);
			intent.putExtra("uploadparams", params);
			intent.putExtra("post", "true");
			// Creating the callback registers this fragment in CallbackRegistry before the
			// recorder starts.
			intent.putExtra("callback", new VideoUploadCallback(this));
			startActivity(intent);
			break;
		case R.id.btn_find_talent:
			// A non-empty "target" means the caller handles the rest: the user type is set to 1
			// and result 100 returned without a login.
			String target = mFrameActivity.getIntent().getStringExtra("target");//在后台直接录入
			if(!StringUtils.isEmpty(target)){
				BaseApplication.getUserInfo().setType(1);
				mFrameActivity.setResult(100);
				mFrameActivity.finish();
			}else{
				createLoadingDialog = LoadingDialog.createLoadingDialog(mFrameActivity, "\u767b\u5f55\u4e2d...");
				createLoadingDialog.setCanceledOnTouchOutside(false);
				// Unlike step one, the dialog cannot be dismissed even with back, until LoginTask
				// ends.
				createLoadingDialog.setCancelable(false);
				createLoadingDialog.show();
				new LoginTask().execute();//自动登录
			}
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-reading on resume picks up paths the recorder wrote while this screen was hidden.
		initVideo();
	}
	
	private class BackClickListener extends HeadOperateListener2{
		@Override
		public void actBack(BaseFrameActivity act, View v) {
			act.finish();
		}
	}
	
	/**
	 * 自动登录
	 *
	 */
	private class LoginTask extends AsyncTask<Void, Void, Void>{
		
		private Map<String, Object> loginResult;

		@Override
		protected Void doInBackground(Void... params) {
			UserLoginBpo mUserLoginBpo = new UserLoginBpo(mFrameActivity);
			// Credentials are read from preferences with empty strings as defaults.
			String login_username = (String) PreferenceUtils.get(mFrameActivity, "login_username","");//登录手机号
			String login_password = (String) PreferenceUtils.get(mFrameActivity, "login_password","");//登录密码
			if(mUserLoginBpo != null){
				loginResult = mUserLoginBpo.login(login_username, login_password);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			//结果返回
			if(createLoadingDialog != null){
				createLoadingDialog.dismiss();
			}
			// Only a successful login navigates; a null or failed result just dismisses the
			// dialog.
			if(loginResult !=  null){
				boolean success = (Boolean) loginResult.get("success");
				if(success){
					mFrameActivity.setResult(100);
			        startActivity(new Intent(mFrameActivity,HomeActivity.class));
			        mFrameActivity.finish();
			        // The recorder keys are cleared after a successful login, so a later initVideo
			        // falls back to the HR keys.
			        PreferenceUtils.put(mFrameActivity, "Recorder_VideoPath","");//清除视频本地路径
			        PreferenceUtils.put(mFrameActivity, "Recorder_imagePath","");//清除封面本地路径
				}
			}
		}
	}
	
	/**
	 * Every instance registers under the same key, its class name, and actCallback looks the
	 * fragment up by that key rather than holding it in a field.
	 */
	private static class VideoUploadCallback implements
			ActionCallback {

		public VideoUploadCallback(HRUserThreeStepFragment fragment) {
			String callcode = getCallbackKey();
			CallbackRegistry.getInstance().register(callcode,
					fragment);
		}

		private String getCallbackKey() {
			return this.getClass().getName();
		}

		@Override
		public void actCallback(boolean isSuccess, Object data) {
			// Handles only a successful upload that returns a map with a non-empty "videoId".
			if (isSuccess && data instanceof Map) {
				Map<String, String> resultMap = (Map<String, String>) data;
				String videoId = resultMap.get("videoId");
				HRUserThreeStepFragment fragment = (HRUserThreeStepFragment) CallbackRegistry
						.getInstance().get(getCallbackKey());
				if (fragment != null && !TextUtils.isEmpty(videoId)) {
					String videoPath = (String) PreferenceUtils.get(fragment.mFrameActivity, "Recorder_VideoPath","");
					String videoCover = (String) PreferenceUtils.get(fragment.mFrameActivity, "Recorder_imagePath","");
					// Copying into the HR keys keeps the video available to initVideo's fallback
					// after the recorder keys are cleared.
					PreferenceUtils.put(fragment.mFrameActivity, "HR_Recorder_VideoPath",videoPath);
					PreferenceUtils.put(fragment.mFrameActivity, "HR_Recorder_imagePath",videoCover);
					ToastUtils.show(fragment.mFrameActivity, "\u89c6\u9891\u4e0a\u4f20\u6210\u529f\uff01", Toast.LENGTH_SHORT);
					try {
						fragment.video.notifyAll();
					} catch (Exception e) {
						Logger.logException(e);
					}
					// Re-reads the paths and switches the screen from cover to video.
					fragment.initVideo();// 刷新界面
				}
			}
		}
	}
	
}
