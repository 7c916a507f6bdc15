/*
 * Hosts one page titled 身份认证 (identity verification), whose body is a
 * TalentMyCreditDetailsIdentityWidgetFragment. The base activity's setup hooks do the work: the
 * header hook shows the title, the back icon and a right-hand button labelled 保存 (save), while the
 * data and bottom hooks do nothing.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPageHeaderFragment;
import com.valberix.mobile.android.v3modules.v3talentmycredit.fragment.TalentMyCreditDetailsIdentityWidgetFragment;

public class TalentMyCreditDetailsBehaviorActivity extends BaseFrameActivity {
	@Override
	protected void initData(Intent data) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.right_text_btn, View.VISIBLE);
		setRightText("保存");
		setTitle("身份认证");
	}
	private CommonPageHeaderFragment mhead;
	@Override
	protected void initMainWidget() {
		// Puts the identity fragment into the container whose id is held by
		// MainContainerIds.mainContainerId.
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentMyCreditDetailsIdentityWidgetFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
