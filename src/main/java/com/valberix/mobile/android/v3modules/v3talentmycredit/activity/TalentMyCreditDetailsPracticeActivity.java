/*
 * Hosts one page titled 实践/学习 (practice/study), whose body is a
 * TalentMyCreditDetailsBehaviorWidgetFragment. Only the header and main hooks act: the header
 * shows the title, the back icon and a 保存 (save) button, while initData and initBottomWidget are
 * empty.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v3modules.v3talentmycredit.fragment.TalentMyCreditDetailsBehaviorWidgetFragment;

public class TalentMyCreditDetailsPracticeActivity extends BaseFrameActivity {
	@Override
	protected void initData(Intent data) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.right_text_btn, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("实践/学习");
		setRightText("保存");
	}
	private CommonPageHeaderFragment mhead;
	@Override
	protected void initMainWidget() {
		// Puts the behavior widget fragment into the container whose id is held by
		// MainContainerIds.mainContainerId.
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentMyCreditDetailsBehaviorWidgetFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
