/*
 * Shows post details for HR. It stores postId and a status flag from the intent, loads
 * HrEditPostFragment in the main container and HREditpostButtomFragment in the bottom one, and
 * links them so the bottom fragment receives the post fragment's callbacks.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HREditpostButtomFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrEditPostFragment;

/**
 * HR职位详情activity
 * 
 * 
 */
public class HrPostEditActivity extends BaseFrameActivity {
	/**
	 * Shared by initMainWidget and initBottomWidget; whichever runs first creates it, so both use
	 * one instance.
	 */
	private HREditpostButtomFragment buttomFragment;

	@Override
	protected void initData(Intent intent) {
		
		String postId = intent.getStringExtra("postId");
		// The flag defaults to false when the extra is missing.
		boolean status = intent.getBooleanExtra("status", false);
		// 存储数据，用于请求
		storeParam("postId", postId);
		storeParam("status", status);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("职位详情");
	}

	@Override
	protected void initMainWidget() {
		HrEditPostFragment postFragment = new HrEditPostFragment();
		if (buttomFragment == null) {
		buttomFragment = new HREditpostButtomFragment();	
		}
		
		// The bottom fragment is registered as this fragment's listener before either is placed;
		// the same instance later goes into the bottom container.
		postFragment.setOnCallBackListener(buttomFragment);
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, postFragment);
	}

	protected void initBottomWidget() {
		if (buttomFragment == null) {
		buttomFragment = new HREditpostButtomFragment();
		}
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, buttomFragment);
	}
}
