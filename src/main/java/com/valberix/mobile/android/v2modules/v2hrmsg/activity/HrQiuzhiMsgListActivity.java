/*
 * Hosts the recruiting-helper message list: the header step shows the back icon and the title bar
 * with a fixed title, then the main step places a new HrQiuzhiMsgListFragment in the main
 * container.
 */
package com.valberix.mobile.android.v2modules.v2hrmsg.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.fragment.HrQiuzhiMsgListFragment;

/**招聘小助手
 */
public class HrQiuzhiMsgListActivity extends BaseFrameActivity{
	
	@Override
	protected void initHeadWidget() {
		// 展示返回按钮
		setVisibility(R.id.icon_back, View.VISIBLE);
		// 展示标题栏
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("招聘小助手");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId,
				new HrQiuzhiMsgListFragment());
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
