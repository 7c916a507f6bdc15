/*
 * Shows the third talent onboarding step. The launching intent's videoId goes into the activity's
 * parameter store before a new TalentUserThreeStepFragment fills the main container.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.start.fragment.TalentUserThreeStepFragment;

public class TalentUserThreeStepActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

		// A missing extra yields null, which is then handed to storeParam under "videoId".
		String videoId = intent.getStringExtra("videoId");
		this.storeParam("videoId", videoId);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("第三步: 认识自己");

	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId,
				new TalentUserThreeStepFragment());

	}

	@Override
	protected void initBottomWidget() {

	}

};
