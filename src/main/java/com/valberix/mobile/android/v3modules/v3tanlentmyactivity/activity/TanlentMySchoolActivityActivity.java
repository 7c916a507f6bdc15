/*
 * Shows the "My activities" screen: the header shows a title and a back icon, and a
 * TalentMySchoolActivityJoinFragment fills the main container. Intent data and the bottom area are
 * not used.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmyactivity.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3tanlentmyactivity.fragment.TalentMySchoolActivityJoinFragment;

/**
 * 我的活动页面
 */
public class TanlentMySchoolActivityActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		// Both header views are made visible here, so the base layout may start with them hidden.
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("我的活动");
		setVisibility(R.id.icon_back, View.VISIBLE);
	}

	@Override
	protected void initMainWidget() {
		TalentMySchoolActivityJoinFragment mTwo= new TalentMySchoolActivityJoinFragment();
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), mTwo);
	}

	@Override
	protected void initBottomWidget() {

	}

}
