/*
 * Builds the logged-out talent home screen. initData resets UserRoleHolder, the header comes from
 * getCommonHead, and the main and bottom containers get new fragments. mainFragment is kept so
 * that onActivityResult can redraw it when the school screen returns;
 * CommonIndexMainFragment.onClick opens that screen with request code 100.
 */
package com.valberix.mobile.android.v2modules.v2talhome.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.application.UserRoleHolder;
import com.valberix.mobile.android.v2modules.v2home.activity.BaseHomeActivity;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexNoLoginedBottomFragment;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexNoLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexNoLoginedMainFragment;

public class TalentNoLoginHomeActivity extends BaseHomeActivity{
	private TalentIndexNoLoginedMainFragment mainFragment = null;

	@Override
	protected void initData(Intent intent) {
		super.initData(intent);
		UserRoleHolder.init();
	}

	@Override
	protected void initHeadWidget() {
		
	}

	@Override
	protected CommonHeadFragment getCommonHead() {
		return new TalentIndexNoLoginedHeaderFragment();
	}

	@Override
	protected void initMainWidget() {
		mainFragment = new TalentIndexNoLoginedMainFragment();
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, mainFragment);
	}

	@Override
	protected void initBottomWidget() {
		// A new bottom fragment is made on each call and is not stored. Its first focused option
		// comes from the inherited focusIndex.
		TalentIndexNoLoginedBottomFragment fragment = new TalentIndexNoLoginedBottomFragment();
		fragment.setFirstFocusOptionIndex(focusIndex);
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, fragment);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// mainFragment stays null until initMainWidget runs, so the refresh is skipped in that
		// case and for any request code other than 100.
		if(mainFragment != null && requestCode == 100){
			mainFragment.refreshPlaneView();
		}
	}

}
