/*
 * Hosts one page titled 平台行为 (platform behavior), whose body is a
 * TalentMyCreditDetailsGradeWidgetFragment. Only the header and main hooks act, and initData and
 * initBottomWidget are empty.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v3modules.v3talentmycredit.fragment.TalentMyCreditDetailsGradeWidgetFragment;

public class TalentMyCreditDetailsIdentityActivity extends BaseFrameActivity {
	@Override
	protected void initData(Intent data) {
	}

	@Override
	protected void initHeadWidget() {
		// Only the title and back icon are made visible; unlike the save-button detail screens,
		// right_text_btn is left as it is.
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("平台行为");
	}
	private CommonPageHeaderFragment mhead;
	@Override
	protected void initMainWidget() {
		// Puts the grade widget fragment into the main container.
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentMyCreditDetailsGradeWidgetFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
