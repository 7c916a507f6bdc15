/*
 * Opens the find-job navigation fragment as a standalone page. navName and navActionUri from the
 * intent are stored as frame parameters. The head fragment gets a HeadOperateListener2, and a
 * TalentFindJobNavActionFragment fills the main container.
 */
package com.valberix.mobile.android.modules.tfindjob.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tfindjob.fragment.TalentFindJobNavActionFragment;

public class TalentFindJobNavActionActivity extends BaseFrameActivity {

	public TalentFindJobNavActionActivity() {

	}

	@Override
	protected void initData(Intent intent) {
		String navName = intent.getStringExtra("navName");
		String navActionUri = intent.getStringExtra("navActionUri");
		storeParam("navActionUri", navActionUri);
		storeParam("navName", navName);
	}

	@Override
	protected void initHeadWidget() {
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// Unlike FindJobMainActivity, this page uses MainContainerIds.mainContainerId and adds no
		// left menu or bottom bar.
		TalentFindJobNavActionFragment talentFindJobNavActionFragment = new TalentFindJobNavActionFragment();
		replaceFragment(MainContainerIds.mainContainerId, talentFindJobNavActionFragment);
	}

	@Override
	protected void initBottomWidget() {

	}
}
