/*
 * Shows an AddressMapFragment in the main container under a header with a back icon, a right text
 * button and a HeadOperateListener2. No intent data is read and no bottom widget is built.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.AddressMapFragment;

/**
 * 企业地址地图
 */
public class AddressMapActivity extends BaseFrameActivity {

	private AddressMapFragment mEntpMapFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.right_text_btn, View.VISIBLE);
		setTitle("企业地址");
		setRightText("完成");
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// Created only once per activity instance, so a later call to this hook reuses the same
		// fragment.
		if (mEntpMapFragment == null) {
			mEntpMapFragment = new AddressMapFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				mEntpMapFragment);
	}

	@Override
	protected void initBottomWidget() {

	}

}
