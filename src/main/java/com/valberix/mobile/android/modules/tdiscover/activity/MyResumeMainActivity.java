/*
 * Builds the Talent-side my resume main page. The head shows the user icon and the my resume title
 * and adds the Talent left menu. A TalentResumeFragment fills the main container, and a
 * TalentBottomFragment in the bottom container has its myResume button focused. The intent is
 * ignored.
 */
package com.valberix.mobile.android.modules.tdiscover.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.talent.fragment.TalentBottomFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentLeftMenuFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

/**
 * 该Activity为Talent端 我的简历 主导航页<br>
 */
public class MyResumeMainActivity extends BaseFrameActivity {

	public MyResumeMainActivity() {

	}

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_user, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle(R.string.my_resume);
		replaceFragment(LeftContainerIds.leftContainerId, new TalentLeftMenuFragment());
	}

	@Override
	protected void initMainWidget() {
		TalentResumeFragment talentResumeFragment = new TalentResumeFragment();
		replaceFragment(R.id.common_main_contianer, talentResumeFragment);
	}

	@Override
	protected void initBottomWidget() {
		// 底部主按钮
		TalentBottomFragment bottomFragment = new TalentBottomFragment();
		bottomFragment.lazyResetMainNavButton();
		// The nav button is reset before myResume is focused, and both are set before the fragment
		// is attached.
		bottomFragment.lazyFucusMainNavButton(TalentBottomFragment.NavIds.myResume);
		replaceFragment(BottomContainerIds.bottomContainerId, bottomFragment);
	}
}
