/*
 * Hosts the work-status picker TelentSelectWorkTypeFragment for a resume. The screen reads no
 * intent data and shows a head with a back icon and the title 工作状态. One fragment instance is
 * created and placed in the main container.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.fragment.TelentSelectWorkTypeFragment;

/**
 * 工作状态
 */
public class TelentSelectWorkTypeActivity extends BaseFrameActivity {

	private TelentSelectWorkTypeFragment mTelentSelectWorkTypeFragment;

	@Override
	protected void initData(Intent intent) {}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
		setTitle("工作状态");
	}

	@Override
	protected void initMainWidget() {
		// Created only on the first call, so a repeated call swaps in the same instance again.
		if (null == mTelentSelectWorkTypeFragment) {
			mTelentSelectWorkTypeFragment = new TelentSelectWorkTypeFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId, mTelentSelectWorkTypeFragment);
	}

	@Override
	protected void initBottomWidget() {}

}
