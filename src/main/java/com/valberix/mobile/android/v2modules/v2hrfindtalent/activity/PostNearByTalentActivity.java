/*
 * Shows nearby talent for a headhunter's posts. It sets a back icon and the "附近人才" title and hosts
 * RecoveryTalentFragment from the discover module. It reads no Intent data and has no bottom
 * widget, and it is opened from the map icon in HrFindTalentLoginedHeaderFragment.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hdiscover.fragment.RecoveryTalentFragment;

/**
 * 
 * 猎头职位附近人才
 * 
 */
public class PostNearByTalentActivity extends BaseFrameActivity {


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
		setTitle("附近人才");
	}

	@Override
	protected void initMainWidget() {
		// A fresh fragment is created on each call, and no reference is kept in a field.
		RecoveryTalentFragment mRecoveryTalentFragment = new RecoveryTalentFragment();
		replaceFragment(MainContainerIds.mainContainerId, mRecoveryTalentFragment);
	}

	@Override
	protected void initBottomWidget() {
		
	}

}
