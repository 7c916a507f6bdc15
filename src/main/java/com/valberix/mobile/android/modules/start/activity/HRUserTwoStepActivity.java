/*
 * Shows the second certification step in one HRUserTwoStepFragment that the activity keeps in a
 * field. Because the instance is kept, a repeated initMainWidget reuses it. activityFinish
 * forwards to that fragment's goBack instead of finishing here.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.start.fragment.HRUserTwoStepFragment;

public class HRUserTwoStepActivity extends BaseFrameActivity {
	private HRUserTwoStepFragment mHrUserTwoStepFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("企业认证(2/3)");

	}

	@Override
	protected void initMainWidget() {
		// Created only on the first call, so later calls place the same instance again.
		if (mHrUserTwoStepFragment == null) {
			mHrUserTwoStepFragment = new HRUserTwoStepFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId,
				mHrUserTwoStepFragment);

	}

	@Override
	protected void initBottomWidget() {

	}

	@Override
	protected void activityFinish(Intent data, int requestCode) {
		// The field is null until initMainWidget has run, so a finish request before that does
		// nothing.
		if (mHrUserTwoStepFragment != null) {
			mHrUserTwoStepFragment.goBack();
		}
		

	}

}
