/*
 * Hosts the chair-helper message list: the header step shows only the title bar and its title,
 * while the main step shows the back icon and places a new HrXiaoyiMsgListFragment in the main
 * container.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.fragment.HrXiaoyiMsgListFragment;

/**椅子小助手
 */
public class HrXiaoyiMsgListActivity extends BaseFrameActivity{
	
	@Override
	protected void initHeadWidget() {
		// 展示标题栏
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("椅子小助手");
	}

	@Override
	protected void initMainWidget() {
		// 展示返回按钮
		setVisibility(R.id.icon_back, View.VISIBLE);
		replaceFragment(MainContainerIds.mainContainerId,
				new HrXiaoyiMsgListFragment());
	}


	/**
	 * Left empty because the list reads nothing from the intent, and the fragment is created
	 * without arguments.
	 */
	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initBottomWidget() {
		
	}

}
