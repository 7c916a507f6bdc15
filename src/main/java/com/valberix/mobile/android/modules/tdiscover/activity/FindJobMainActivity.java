/*
 * Builds the Talent-side find-job main page on the BaseFrameActivity frame. The head shows the
 * user icon and the find-job title and loads the Talent left menu. The main container gets a
 * TalentFindJobNavActionFragment, and the bottom container gets a TalentBottomFragment with the
 * findJob button focused. Intent data is not read.
 */
package com.valberix.mobile.android.modules.tdiscover.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentBottomFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentLeftMenuFragment;
import com.valberix.mobile.android.modules.tfindjob.fragment.TalentFindJobNavActionFragment;

/**
 * 找职位Activity<br>
 */
public class FindJobMainActivity extends BaseFrameActivity {

	public FindJobMainActivity() {

	}

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		// 头像
		this.setVisibility(R.id.icon_user, View.VISIBLE);
		// 标题
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle(R.string.find_job);
		replaceFragment(LeftContainerIds.leftContainerId, new TalentLeftMenuFragment());
	}

	@Override
	protected void initMainWidget() {
		TalentFindJobNavActionFragment talentFindJobNavActionFragment = new TalentFindJobNavActionFragment();
		replaceFragment(R.id.common_main_contianer, talentFindJobNavActionFragment);
	}

	@Override
	protected void initBottomWidget() {
		// 底部主按钮
		TalentBottomFragment bottomFragment = new TalentBottomFragment();
		// Both calls are made on the new fragment before replaceFragment attaches it: first the
		// reset, then the findJob focus.
		bottomFragment.lazyResetMainNavButton();
		bottomFragment.lazyFucusMainNavButton(TalentBottomFragment.NavIds.findJob);
		replaceFragment(BottomContainerIds.bottomContainerId, bottomFragment);
	}
}
