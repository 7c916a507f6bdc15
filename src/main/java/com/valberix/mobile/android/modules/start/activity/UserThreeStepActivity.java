/*
 * Shows step three: it copies the videoId intent extra into the base activity's stored parameters,
 * shows both header buttons with the step title, and places a UserThreeStepFragment in the main
 * container.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.start.fragment.UserThreeStepFragment;

public class UserThreeStepActivity extends BaseFrameActivity{



	@Override
	protected void initData(Intent intent) {
		String videoId = intent.getStringExtra("videoId");
		// A missing extra gives null, which is stored as is.
		storeParam("videoId", videoId);
	}

	
	@Override
	protected void initHeadWidget() {
		// 初始化 head content
		setVisibility(HeadWidgetType.LEFT, View.VISIBLE);
		setVisibility(HeadWidgetType.RIGHT, View.VISIBLE);
		setTitle("第三步: 认识自己");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId.intValue(), new UserThreeStepFragment());
	}

	@Override
	protected void initBottomWidget() {
		// 初始化 Bottom
	}

}
