/*
 * Shows the second talent onboarding step with a visible back icon and title and a new
 * TalentUserTwoStepFragment in the main container; it reads no intent data and has no bottom
 * widget.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.start.fragment.TalentUserTwoStepFragment;

public class TalentUserTwoStepActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("第二步: 了解");

	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId,
				new TalentUserTwoStepFragment());

	}

	@Override
	protected void initBottomWidget() {

	}

};
