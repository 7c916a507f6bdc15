/*
 * Shows a TalentXiaoyiMsgListFragment in the main container under the title "蓝桥小助手". It reads
 * nothing from the launch intent and sets up no bottom widget.
 */
package com.valberix.mobile.android.v2modules.v2talmsg.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.fragment.TalentXiaoyiMsgListFragment;

public class TalentXiaoyiMsgListActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent data) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("蓝桥小助手");
	}

	@Override
	protected void initMainWidget() {
		// Unlike the sibling screens, this one makes the back icon visible here and not in
		// initHeadWidget.
		setVisibility(R.id.icon_back, View.VISIBLE);
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new TalentXiaoyiMsgListFragment());
	}

	@Override
	protected void initBottomWidget() {
	}

}
