/*
 * Builds the logged-in talent home screen on the BaseHomeActivity frame. initData resets
 * UserRoleHolder, getCommonHead supplies the header fragment, and the main and bottom containers
 * are filled with their fragments. The bottom fragment is kept in a field, registered under a
 * string key with storeFragment, and given the inherited focusIndex as its first focused option.
 */
package com.valberix.mobile.android.v2modules.v2talhome.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.application.UserRoleHolder;
import com.valberix.mobile.android.v2modules.v2home.activity.BaseHomeActivity;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexLoginedBottomFragment;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexLoginedHeaderFragment;
import com.valberix.mobile.android.v2modules.v2talhome.fragment.TalentIndexLoginedMainFragment;

/**
 * 人才登录后首页
 */
public class TalentLoginedHomeActivity extends BaseHomeActivity {
	private TalentIndexLoginedMainFragment mainFragment = null;
	private TalentIndexLoginedBottomFragment talentIndexLoginedBottomFragment;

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
		return new TalentIndexLoginedHeaderFragment();
	}

	@Override
	protected void initMainWidget() {
		mainFragment = new TalentIndexLoginedMainFragment();
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, mainFragment);
	}

	@Override
	protected void initBottomWidget() {
		// The bottom fragment is created once and reused, so a later call keeps the same instance
		// but still refreshes its focus index before swapping it in.
		if(talentIndexLoginedBottomFragment == null){
			talentIndexLoginedBottomFragment = new TalentIndexLoginedBottomFragment();
		}
		talentIndexLoginedBottomFragment.setFirstFocusOptionIndex(focusIndex);
		String bottonStr = "talent_index_logined_bottom_fragment";
		storeFragment(talentIndexLoginedBottomFragment, bottonStr);
		replaceFragment(BaseFrameActivity.BottomContainerIds.bottomContainerId, talentIndexLoginedBottomFragment);
	}

	/**
	 * Results are ignored here, so returning from the school screen with request code 100 does not
	 * refresh mainFragment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
