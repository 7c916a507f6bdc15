/*
 * Builds the Talent-side recovery main page. The head shows the user icon, the recovery title and
 * the Talent left menu. The main container holds the map-based RecoveryJobFragment, and the bottom
 * bar is a TalentBottomFragment with its recover button focused. The intent is not read.
 */
package com.valberix.mobile.android.modules.tdiscover.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentBottomFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentLeftMenuFragment;
import com.valberix.mobile.android.modules.tdiscover.fragment.RecoveryJobFragment;

/**
 * 该Activity为Talent端 回收职位 主导航页<br>
 */
public class RecoverJobMainActivity extends BaseFrameActivity {

	public RecoverJobMainActivity() {

	}

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_user, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle(R.string.recovery);
		replaceFragment(LeftContainerIds.leftContainerId, new TalentLeftMenuFragment());
	}

	@Override
	protected void initMainWidget() {
		RecoveryJobFragment recoveryJobFragment = new RecoveryJobFragment();
		replaceFragment(R.id.common_main_contianer, recoveryJobFragment);
	}

	@Override
	protected void initBottomWidget() {
		// 底部主按钮
		TalentBottomFragment bottomFragment = new TalentBottomFragment();
		// Reset comes first, then recover is focused, both before replaceFragment attaches the
		// fragment.
		bottomFragment.lazyResetMainNavButton();
		bottomFragment.lazyFucusMainNavButton(TalentBottomFragment.NavIds.recover);
		replaceFragment(BottomContainerIds.bottomContainerId, bottomFragment);
	}
}
