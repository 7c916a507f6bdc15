/*
 * Shows step one of the steps by filling BaseFrameActivity's init hooks: both header buttons are
 * shown with the step title, a header operation listener is attached, and a UserOneStepFragment
 * goes into the main container. No intent data or bottom content is set up.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.start.fragment.UserOneStepFragment;

public class UserOneStepActivity extends BaseFrameActivity{


	@Override
	protected void initData(Intent intent) {
		
	}

	@Override
	protected void initHeadWidget() {
		// 初始化 head content
		setVisibility(HeadWidgetType.RIGHT, View.VISIBLE);
		setVisibility(HeadWidgetType.LEFT, View.VISIBLE);
		setTitle("第一步: 初识");
		
		
		// Of the three step screens here, only this one attaches a header operation listener.
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
		
	}

	@Override
	protected void initMainWidget() {
		// A new fragment instance replaces the container's content each time this hook runs.
		replaceFragment(MainContainerIds.mainContainerId.intValue(), new UserOneStepFragment());
	}

	@Override
	protected void initBottomWidget() {
		// 初始化 Bottom
	}

	
}
