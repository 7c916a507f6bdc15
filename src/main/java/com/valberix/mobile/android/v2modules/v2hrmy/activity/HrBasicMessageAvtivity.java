/*
 * Hosts the HR basic information screen. It shows the back, title and save icons in the shared
 * header under a fixed title, then places HrBasicMessageFragment in the main container. It reads
 * nothing from the launching intent and adds nothing to the bottom area.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrBasicMessageFragment;

/**
 * hr基本信息模块容器
 * 
 * 
 */
public class HrBasicMessageAvtivity extends BaseFrameActivity {

	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_save, View.VISIBLE);
		setTitle("个人信息");
	}

	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrBasicMessageFragment());
	}

	protected void initBottomWidget() {

	}
}
