/*
 * Hosts the HR home page. It stores the entpId extra for the fragments, puts HrHomePageFragment in
 * the main container and HrPostDetailBottomFragment in the bottom container, and points the bottom
 * fragment's share callback at the main fragment.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrHomePageFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrPostDetailBottomFragment;

/**
 * HR主页activity
 * 
 * 
 */
public class HrHomePageActivity extends BaseFrameActivity {
	/**
	 * Kept as a field so initBottomWidget can hand this same instance to the bottom fragment as
	 * its share callback.
	 */
	private HrHomePageFragment	 detailFragment;
	private HrPostDetailBottomFragment bottomFragment;
	@Override
	protected void initData(Intent intent) {
		//获取企业ID
		String entp = intent.getStringExtra("entpId");
		//存储数据，用于初始化
		storeParam("entpId", entp);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("我的主页");
	}

	@Override
	protected void initMainWidget() {
		if (detailFragment == null) {
			detailFragment = new HrHomePageFragment();
		}
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, detailFragment);
	}

	protected void initBottomWidget() {
		if (bottomFragment == null) {
			bottomFragment = new HrPostDetailBottomFragment();
		}
		// detailFragment is only assigned in initMainWidget, so if that has not run before this
		// method, null is passed as the share callback.
		bottomFragment.setOnShareCallBack(detailFragment);
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, bottomFragment);
	}
}
