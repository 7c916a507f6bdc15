/*
 * Hosts the page titled 信用档案 (credit profile), whose body is a TalentMyCreditHomeWidgetFragment.
 * Only the header and main hooks act, and initData and initBottomWidget are empty.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v3modules.v3talentmycredit.fragment.TalentMyCreditHomeWidgetFragment;

public class TalentMyCreditHomeActivity extends BaseFrameActivity {
	@Override
	protected void initData(Intent data) {
	}

	@Override
	protected void initHeadWidget() {
		// Shows only the title and back icon; no right-hand save button is made visible on this
		// page.
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("信用档案");
	}
	private CommonPageHeaderFragment mhead;
	@Override
	protected void initMainWidget() {
		// Puts the home widget fragment into the main container.
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentMyCreditHomeWidgetFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
