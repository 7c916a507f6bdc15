/*
 * Shows a job post's details with an edit bar at the bottom, on top of CommonPostDetailFragment.
 * Tapping the bar opens HrEditPostDetailActivity with the post id from the activity's params and a
 * copy of the first adapter item as "postMap". The video player shows a stub image or loads the
 * videoId read from that same first item.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.callback.EditResumeListener;
import com.valberix.mobile.android.common.video.adapter.VideoPlayerAdapter;
import com.valberix.mobile.android.modules.hpost.model.adapter.HrPostDetailAdapter;
import com.valberix.mobile.android.modules.hpost.activity.HrEditPostDetailActivity;
import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;
import com.valberix.mobile.android.modules.hr.fragment.CommonPostDetailFragment;

import java.util.Map;

public class HrPostDetailFragment extends CommonPostDetailFragment{
	
	/**
	 * Created once and reused across initBottom calls; initWidget wires it only if initBottom has
	 * already created it.
	 */
	private HrPostEditBottomFragment hrPostEditBottomFragment;
	/**
	 * Cached by getPostDetailDataAdapter so that onEdit and getVideoId read the same data.
	 */
	private HrPostDetailAdapter mHrPostDetailAdapter;
	@Override
	protected void initBottom() {
		if(hrPostEditBottomFragment == null){
			hrPostEditBottomFragment = new HrPostEditBottomFragment();
		}
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, hrPostEditBottomFragment);
	}
	
	@Override
	protected void initWidget(View fragmentRootView) {
		super.initWidget(fragmentRootView);
		if(hrPostEditBottomFragment != null) {
			hrPostEditBottomFragment.setOnActEditResumeLintener(new EditPostClickListener());
		}
	}
	
	/**
	 * 编辑职位
	 */
	private class EditPostClickListener implements EditResumeListener{

		/**
		 * Started through the host activity with request code 100, so the edit result goes to the
		 * activity, not to this fragment. The item is copied into a fresh ParamMap, and no postMap
		 * extra is sent when it is not a Map.
		 */
		@Override
		public void onEdit() {
			Intent intent = new Intent(mFrameActivity, HrEditPostDetailActivity.class);
			String postId = mFrameActivity.getParamString("postId");
			intent.putExtra("postId", postId);
			Object item = mHrPostDetailAdapter.getItem(0);
			if(item instanceof Map){
				ParamMap resumeMap = new ParamMap();
				resumeMap.putAll((Map<String, Object>) item);
				intent.putExtra("postMap", resumeMap);
			}
			mFrameActivity.startActivityForResult(intent, 100);
		}
	}
	
	@Override
	protected PostDetailDataAdapter getPostDetailDataAdapter() {
		if(mHrPostDetailAdapter == null) {
			mHrPostDetailAdapter = new HrPostDetailAdapter(this);
		}
		return mHrPostDetailAdapter;
	}
	
	@Override
	protected void onAfterBindPlaneDate() {
		mPlyVideo.setmVideoAdapter(new VideoPlayerAdapter(this));
		final String videoId = getVideoId();
		// Resets and swaps the stub only when no video path is loaded yet; a non-empty id shows
		// the auditing stub and is loaded.
		if (mPlyVideo.hasVideoPath() == false) {
			mPlyVideo.resetVideo();
			if (StringUtils.isEmpty(videoId)) {
				mPlyVideo.setStubImage(R.drawable.tip_hrpost_novideo);
			} else {
				mPlyVideo.setStubImage(R.drawable.video_auditing);
				mPlyVideo.loadVideo(videoId);
			}
		}
	}
	
	/**
	 * Returns null when the first item is not a Map.
	 */
	public String getVideoId() {
		Object data = mHrPostDetailAdapter.getItem(0);
		if(data instanceof Map) {
			return (String)((Map<?, ?>)data).get("videoId");
		}
		return null;
	}
}
