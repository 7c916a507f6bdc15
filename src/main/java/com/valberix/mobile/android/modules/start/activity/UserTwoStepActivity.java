/*
 * Shows step two: it reads nothing from its intent, shows both header buttons with the step title,
 * and places a UserTwoStepFragment in the main container. It adds no header listener and no bottom
 * content.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.start.fragment.UserTwoStepFragment;

/**
 * 用户第二步骤: 了解
 * 
 */
public class UserTwoStepActivity extends BaseFrameActivity{



	@Override
	protected void initData(Intent intent) {
		
	}

	
	@Override
	protected void initHeadWidget() {
		// 初始化 head content
		setVisibility(HeadWidgetType.LEFT, View.VISIBLE);
		setVisibility(HeadWidgetType.RIGHT, View.VISIBLE);
		setTitle("第二步: 了解");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId.intValue(), new UserTwoStepFragment());
	}

	@Override
	protected void initBottomWidget() {
		// 初始化 Bottom
	}


}
