/*
 * Hosts SearchHotTabFragment from the talent search module in the main container; intent data,
 * header and bottom area get no setup here.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SearchHotTabFragment;

/**
 * @描述 仅仅做替换操作，初始化其他除外
 */
public class HrWelFareActivity extends BaseFrameActivity{

	@Override
	protected void initData(Intent intent) {
		
	}

	@Override
	protected void initHeadWidget() {
		
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new SearchHotTabFragment());
	}

	@Override
	protected void initBottomWidget() {
		
	}

}
