/*
 * Shows a new HrEntpUpVideoFragment in the main container below a header with a back icon, a title
 * and a right icon button. No intent data is read and no bottom widget is added.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrEntpUpVideoFragment;

/**
 * 企业视频
 */
public class HrEntpUpVideoActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		// The reset runs before the visibility calls, so those three settings come after it.
		getHeadFragment().resetVisibility();
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.right_icon_btn, View.VISIBLE);
		setTitle("企业视频");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				new HrEntpUpVideoFragment());
	}

	@Override
	protected void initBottomWidget() {

	}

}
