/*
 * Shows a TalentKechengMsgListFragment in the main container under a header with a back icon and
 * the title "课程小助手" (course assistant). It reads nothing from the launch intent and sets up no
 * bottom widget.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentKechengMsgListFragment;

public class TalentKechengMsgListActivity extends BaseFrameActivity{

	@Override
	protected void initData(Intent data) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("课程小助手");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentKechengMsgListFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
	
}
