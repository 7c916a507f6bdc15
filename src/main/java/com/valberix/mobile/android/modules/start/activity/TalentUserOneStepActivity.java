/*
 * Shows the first talent onboarding step: a visible title and back icon, a HeadOperateListener2 on
 * the head fragment, and a new TalentUserOneStepFragment in the main container. No intent data is
 * read, and the bottom area stays empty.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.start.fragment.TalentUserOneStepFragment;

public class TalentUserOneStepActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("第一步: 初识");
		// Of the three talent steps, only this one installs a head listener.
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());

	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId,
				new TalentUserOneStepFragment());

	}

	@Override
	protected void initBottomWidget() {
	}

}
