/*
 * Shows an EntpCompScaleFragment in the main container under a header with a back icon, a fixed
 * title and a HeadOperateListener2 on the head fragment. No right-hand button is made visible.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.EntpCompScaleFragment;

public class EntpCompScaleActivity extends BaseFrameActivity {

	private EntpCompScaleFragment mEntpCompScaleFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("企业规模");
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// Built lazily, so repeated calls hand the same instance to replaceFragment.
		if (mEntpCompScaleFragment == null) {
			mEntpCompScaleFragment = new EntpCompScaleFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				mEntpCompScaleFragment);
	}

	@Override
	protected void initBottomWidget() {

	}

}
