/*
 * Hosts the expected-monthly-salary picker TelentSelectSalaryFragment. The screen reads no intent
 * data and shows a head with a back icon and the title 期望月薪. One fragment instance is created and
 * kept for the main container.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.fragment.TelentSelectSalaryFragment;

/**
 * 求职意向期望月薪
 */
public class TelentSelectSalaryActivity extends BaseFrameActivity {

	private TelentSelectSalaryFragment mTelentSalaryFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("期望月薪");
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// Created only the first time, so a repeated call swaps in the same instance again.
		if (null == mTelentSalaryFragment) {
			mTelentSalaryFragment = new TelentSelectSalaryFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId,
				mTelentSalaryFragment);
	}

	@Override
	protected void initBottomWidget() {

	}

}
