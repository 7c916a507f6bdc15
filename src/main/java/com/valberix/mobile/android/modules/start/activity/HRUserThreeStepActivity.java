/*
 * Shows the final certification step, titled 3/3, with a visible back icon and title and a new
 * HRUserThreeStepFragment in the main container; it reads no intent data and leaves the bottom
 * area empty.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.start.fragment.HRUserThreeStepFragment;

public class HRUserThreeStepActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("企业认证(3/3)");

	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId,
				new HRUserThreeStepFragment());

	}

	@Override
	protected void initBottomWidget() {

	}

};
