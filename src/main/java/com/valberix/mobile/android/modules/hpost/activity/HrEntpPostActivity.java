/*
 * Shows a new HrPostMngFragment in the main container under a header with back, title and add
 * icons. It reads no intent extras.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostMngFragment;

/**
 * 管理职位
 */
public class HrEntpPostActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		// Called before the three visibility calls, so those settings are applied after the reset.
		getHeadFragment().resetVisibility();
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_add, View.VISIBLE);
		setTitle("职位管理");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				new HrPostMngFragment());
	}

	@Override
	protected void initBottomWidget() {

	}

}
