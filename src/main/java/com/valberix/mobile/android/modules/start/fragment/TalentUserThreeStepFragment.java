/*
 * Shows the recorded resume video as the last step and lets the user either re-shoot it or finish.
 * The video path comes from preferences and is loaded again on every resume, so a new recording
 * appears after returning from the recorder. Finishing either returns result 100 to a caller that
 * passed a target extra, or clears the cached paths and logs in with stored credentials on
 * LoginTask, opening HomeActivity on success. Upload results come back through
 * VideoUploadCallback, which looks the fragment up in CallbackRegistry under its own class name.
 */
package com.valberix.mobile.android.modules.start.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.valberix.mobile.android.modules.login.model.bpo.UserLoginBpo;
import com.valberix.mobile.android.modules.start.activity.HomeActivity;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;

import java.util.Map;

public class TalentUserThreeStepFragment extends BaseFrameFragment{
	private MyVideoPlayer video;
	private Dialog createLoadingDialog;
	
	@Override
	protected int getLayout() {
		return R.layout.user_three_step;
	}
	@Override
	protected void initWidget(View view) {
		// 获取视频组件
		video = (MyVideoPlayer) view.findViewById(R.id.ply_talent_video);
		Button btn_shoot = (Button) view.findViewById(R.id.btn_shoot);
		Button btn_in_main = (Button) view.findViewById(R.id.btn_in_main);
		btn_shoot.setOnClickListener(this);
		btn_in_main.setOnClickListener(this);

		// 设置监听返回事件
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new BackButtonListener());

		initVideo();
	}

	/**
	 * 初始化视频控件
	 */
	private void initVideo() {
		String videoPath = (String) PreferenceUtils.get(mFrameActivity,
				"Recorder_VideoPath", "");
		String imagePath = (String) PreferenceUtils.get(mFrameActivity,
				"Recorder_imagePath", "");

		if (StringUtils.isEmpty(videoPath)) {
			videoPath = (String) PreferenceUtils.get(mFrameActivity,
					"talent_Recorder_VideoPath", "");
			imagePath = (String) PreferenceUtils.get(mFrameActivity,
					"talent_Recorder_imagePath", "");
		}
		video.setVideoWithCover(videoPath, imagePath);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_shoot: // 重新拍摄
			video.stopVideo();
			Intent intent = new Intent(getActivity(),
					MyResumeRecorderActivity.class);
			// The recorder gets the upload path, a resumeId parameter, a re-shoot flag and the
			// callback; building the callback registers this fragment.
			intent.putExtra("uploadurl", "/mobile/mod104/video/resumeUp.do");
			ParamMap params = new ParamMap();
			params.put("resumeId", BaseApplication.getResumeId());
			intent.putExtra("uploadparams", params);
			intent.putExtra("shoot_again", "true");
			intent.putExtra("callback", new VideoUploadCallback(this));
			startActivity(intent);
			break;
		case R.id.btn_in_main: // 进入主页
			String target = mFrameActivity.getIntent().getStringExtra("target");
			// With a target, the caller decides what happens next, so this activity returns 100
			// and closes without logging in.
			if(!StringUtils.isEmpty(target)){
				mFrameActivity.setResult(100);
				mFrameActivity.finish();
			}else{
				// 清除首选项中的视频路径，登录后跳转首页
				PreferenceUtils.put(mFrameActivity, "Recorder_VideoPath", "");
				PreferenceUtils.put(mFrameActivity, "Recorder_imagePath", "");
				
				//显示进度条
				createLoadingDialog = LoadingDialog.createLoadingDialog(mFrameActivity,
						"登录中...");
				// Not cancelable, so the dialog stays up while LoginTask runs and only
				// onPostExecute closes it.
				createLoadingDialog.setCanceledOnTouchOutside(false);
				createLoadingDialog.setCancelable(false);
				createLoadingDialog.show();
				new LoginTask().execute();
			}
			break;
		}
	}
	
	/**
	 * 登录异步线程任务。
	 * 
	 */
	private class LoginTask extends
			AsyncTask<Void, Void,Void> {
		private Map<String, Object> loginResponse;

		@Override
		protected Void doInBackground(Void... arg0) {
			UserLoginBpo mUserLoginBpo = new UserLoginBpo(mFrameActivity);
			// 从首选项中获取用户注册/登录的用户名和密码
			String login_username = (String) PreferenceUtils.get(mFrameActivity, "login_username", "");
			// Credentials default to empty strings and are passed to login unchanged even when
			// empty.
			String login_password = (String) PreferenceUtils.get(mFrameActivity, "login_password", "");
			if (mUserLoginBpo != null) {
				loginResponse = mUserLoginBpo
						.login(login_username,login_password);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (createLoadingDialog != null) {
				// 关闭进度条
				createLoadingDialog.dismiss();
			}
			// A null response or a failed login only closes the dialog; no message is shown and
			// the user stays on this page.
			if (loginResponse != null) {
				boolean success = (Boolean) loginResponse.get("success");
				if (success) {
					// 跳转到主页面
					mFrameActivity.setResult(100);
					startActivity(new Intent(mFrameActivity, HomeActivity.class));
					mFrameActivity.finish();
				}
			} 
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here picks up a video recorded in MyResumeRecorderActivity, since that
		// activity is started without a result.
		initVideo();
	}

	/**
	 * 后退按钮监听，结束当前Activity
	 */
	private class BackButtonListener extends HeadOperateListener2 {
		@Override
		public void actBack(BaseFrameActivity mFrameActivity, View view) {
			mFrameActivity.finish();
		}
	}

	/**
	 * Static, so it holds no fragment reference; the fragment is registered in CallbackRegistry
	 * under this class's name and fetched again when the callback fires.
	 */
	private static class VideoUploadCallback implements ActionCallback {
		public VideoUploadCallback(TalentUserThreeStepFragment fragment){
			String callcode = getClassName();		
			CallbackRegistry.getInstance().register(callcode, fragment);
		}
		
		private String getClassName() {			
			return getClass().getName();
		}

		@Override
		public void actCallback(boolean isSuccess, Object data) {
			if(isSuccess&&data instanceof Map<?, ?>){
				String videoId = (String) ((Map<?, ?>)data).get("videoId");
				String resumeId = (String) ((Map<?, ?>)data).get("resumeId");
				System.out.println(resumeId+"===resumeId");
				TalentUserThreeStepFragment fragment = (TalentUserThreeStepFragment)CallbackRegistry.getInstance().get(getClassName());
				// Needs a registered fragment and a non-empty videoId; it then shows a toast and
				// reloads the player through initVideo.
				if(fragment!=null&&!TextUtils.isEmpty(videoId)){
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
}
