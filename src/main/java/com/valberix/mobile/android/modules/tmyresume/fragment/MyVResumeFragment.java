/*
 * Shows the current user's own resume through TalentResumeFragment and manages its video player.
 * The fragment marks the resume as the user's own through activity params and makes the edit,
 * figure, attachment and shoot-video controls visible. After data is bound, the player shows a
 * placeholder when there is no video id, or loads the video by its id. Shooting a video opens the
 * recorder activity with an upload path, the resume id and a callback. That callback registers
 * this fragment in CallbackRegistry and, after a successful upload, reloads the player with the
 * new video id.
 */
package com.valberix.mobile.android.modules.tmyresume.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.widget.video.MyVideoPlayer;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.CallbackRegistry;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.video.adapter.VideoPlayerAdapter;
import com.valberix.mobile.android.modules.talent.activity.MyResumeRecorderActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

import java.util.Map;

public class MyVResumeFragment extends TalentResumeFragment {
	@Override
	protected void initWidget(View container) {
		super.initWidget(container);
		initHead(container);
		initData();
	}
	
	private void initData() {
		String telentId = BaseApplication.getCurrentUserId();
		// Stored under these exact keys, including the "telentId" spelling, for whatever reads the
		// activity params.
		this.mFrameActivity.storeParam("telentId", telentId);
		this.mFrameActivity.storeParam("isMy", "true");
	}

	/**
	 * 初始化头部
	 * @param container
	 */
	private void initHead(View container) {
		setVisibility(ViewIds.editResumeId, View.VISIBLE);
		setVisibility(ViewIds.personFigureId, View.VISIBLE);
		setVisibility(ViewIds.attachEditId, View.VISIBLE);
		setVisibility(ViewIds.shootVideoId, View.VISIBLE);
	}
	
	@Override
	protected void onAfterBindPlaneDate() {
		super.onAfterBindPlaneDate();
		// Attaches a new adapter on every bind.
		mPlyVideo.setmVideoAdapter(new VideoPlayerAdapter(this));
		String videoId = getVideoId();
		// Runs only when hasVideoPath is false; otherwise the player is left untouched.
		if(!mPlyVideo.hasVideoPath()){
			mPlyVideo.resetVideo();
			if(StringUtils.isEmpty(videoId)){
				mPlyVideo.setStubImage(R.drawable.tip_talent_novideo);
			} else {
				// While the video loads, the player shows the auditing image.
				mPlyVideo.setStubImage(R.drawable.video_auditing);
				mPlyVideo.loadVideo(videoId);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private String getVideoId(){
		if(mPlaneDataAdapter != null){
			// Both id getters read the first adapter item. They return null when the adapter is
			// missing or that item is not a Map.
			Object data = mPlaneDataAdapter.getItem(0);
			if(data instanceof Map){
				return (String)((Map<String, Object>) data).get("dVideoId");
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	private String getResumeId(){
		if(mPlaneDataAdapter != null){
			Object data = mPlaneDataAdapter.getItem(0);
			if(data instanceof Map){
				return (String)((Map<String, Object>) data).get("dResumeId");
			}
		}
		return null;
	}

	@Override
	public void actShootVideo(View view) {
		Intent intent = new Intent(getActivity(), MyResumeRecorderActivity.class);
		intent.putExtra("uploadurl", "/mobile/mod104/video/resumeUp.do");
		ParamMap params = new ParamMap();
		params.put("resumeId", getResumeId());
		intent.putExtra("uploadparams", params);
		// The callback registers this fragment in its constructor, so the registration exists
		// before the recorder starts.
		intent.putExtra("callback", new VideoUploadCallback(this));
		startActivity(intent);
	}
	
    /**
     * 视频上传回调
     */
    private  static class VideoUploadCallback implements ActionCallback {

		public VideoUploadCallback(MyVResumeFragment myVResumeFragment) {
			// Every instance uses the same key, the class name, both to register and to look up.
			String callcode = this.getCallbackKey();
			CallbackRegistry.getInstance().register(callcode, myVResumeFragment);
		}
		
		private String getCallbackKey() {
			return this.getClass().getName();
		}
		
        @SuppressWarnings("unchecked")
		@Override
        public void actCallback(boolean isSuccess, Object response) {
            // A failed upload or a response that is not a Map is ignored.
            if (isSuccess && response instanceof Map) {
                //上传成功，刷新更新
                String imagePath = (String) ((Map<String, Object>) response).get("imagePath");
                String videoId = (String) ((Map<String, Object>) response).get("videoId");
                String resumeId = (String) ((Map<String, Object>) response).get("resumeId");
                // The callback is static and holds no fragment field, so it finds the fragment
                // through the registry.
                MyVResumeFragment fragment =  ((MyVResumeFragment)CallbackRegistry.getInstance().get(this.getCallbackKey()));
                if (fragment != null) {
                    MyVideoPlayer mplayer = fragment.mPlyVideo;
                    // An empty videoId leaves the player as it is. Otherwise playback stops and
                    // the player is reset before the new video loads behind the auditing image.
                    if (!TextUtils.isEmpty(videoId) && mplayer != null) {
                        mplayer.stopVideo();
                        mplayer.resetVideo();
                        mplayer.setStubImage(R.drawable.video_auditing);
                        mplayer.loadVideo(videoId);
                    }
                }
            }
        }
    }
}
