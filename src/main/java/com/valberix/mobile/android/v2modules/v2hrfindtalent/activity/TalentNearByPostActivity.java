/*
 * Shows nearby jobs. The screen has a back icon and the "附近职位" title and hosts RecoveryJobFragment
 * in the main container. It reads nothing from the launching Intent and leaves the bottom
 * container empty.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.tdiscover.fragment.RecoveryJobFragment;

/**
 * 
 * 附近职位
 * 
 */
public class TalentNearByPostActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {

		//  显示头部标题区域
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		// 显示左端返回图标
		setVisibility(R.id.icon_back, View.VISIBLE);
		//默认页面标题:
		setTitle("附近职位");
	}

	@Override
	protected void initMainWidget() {
		// The discover module's job fragment is reused here.
		RecoveryJobFragment mRecoveryJobFragment = new RecoveryJobFragment();
		// A new instance is created on every call, unlike the activities here that cache their
		// fragment in a field.
		replaceFragment(MainContainerIds.mainContainerId, mRecoveryJobFragment);
	}

	@Override
	protected void initBottomWidget() {
		
	}

}
