/*
 * Shows the first of three enterprise-certification steps. The head bar gets a visible title, a
 * back icon and a HeadOperateListener2 handler, and a fresh HRUserOneStepFragment goes into the
 * main container. The recorder video and image paths kept in preferences are then blanked.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.start.fragment.HRUserOneStepFragment;

public class HRUserOneStepActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("企业认证(1/3)");

		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());

	}

	@Override
	protected void initMainWidget() {

		replaceFragment(MainContainerIds.mainContainerId,
				new HRUserOneStepFragment());
		// Runs after the fragment is placed and writes empty strings to Recorder_VideoPath and
		// Recorder_imagePath.
		initVideoData();

	}

	private void initVideoData() {
		PreferenceUtils.put(this, "Recorder_VideoPath", "");
		PreferenceUtils.put(this, "Recorder_imagePath", "");
	}

	@Override
	protected void initBottomWidget() {

	}
};
