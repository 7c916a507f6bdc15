/*
 * Shows a new HrPostAddFragment in the main container below a header with back, title and save
 * controls. No intent extras are stored.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostAddFragment;

/**
 * 添加职位信息
 */
public class HrPostAddActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		// These calls go straight to the head fragment, not through the activity's own
		// setVisibility and setTitle helpers that the sibling screens use.
		getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		getHeadFragment().setVisibility(R.id.icon_save, View.VISIBLE);
		getHeadFragment().setTitle("添加职位");
	}

	@Override
	protected void initMainWidget() {
		final HrPostAddFragment hraf = new HrPostAddFragment();
		replaceFragment(MainContainerIds.mainContainerId.intValue(), hraf);
	}

	@Override
	protected void initBottomWidget() {

	}

}
