/*
 * Sets up the Talent-side job chance main page by filling the BaseFrameActivity containers. The
 * head shows the user icon and the job chance title and loads the Talent left menu. The main
 * container holds a JobChanceFragment, and the bottom container holds a TalentBottomFragment
 * focused on the jobChance button. No intent data is read.
 */
package com.valberix.mobile.android.modules.tdiscover.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentBottomFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentLeftMenuFragment;
import com.valberix.mobile.android.modules.tjobchance.fragment.JobChanceFragment;

/**
 * 该Activity为Talent端 主导航栏 之一
 */
public class JobChanceMainActivity extends BaseFrameActivity {

	public JobChanceMainActivity() {

	}

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_user, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle(R.string.job_chance);
		replaceFragment(LeftContainerIds.leftContainerId, new TalentLeftMenuFragment());
	}

	@Override
	protected void initMainWidget() {
		JobChanceFragment jobChanceFragment = new JobChanceFragment();
		replaceFragment(R.id.common_main_contianer, jobChanceFragment);
	}
	
	@Override
	protected void initBottomWidget() {
		// 底部主按钮
		TalentBottomFragment bottomFragment = new TalentBottomFragment();
		// This is the same reset-then-focus order as the other Talent main pages, done before the
		// fragment is attached.
		bottomFragment.lazyResetMainNavButton();
		bottomFragment.lazyFucusMainNavButton(TalentBottomFragment.NavIds.jobChance);
		replaceFragment(BottomContainerIds.bottomContainerId, bottomFragment);
	}
}
