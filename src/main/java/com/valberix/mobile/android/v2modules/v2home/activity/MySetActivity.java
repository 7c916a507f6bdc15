/*
 * Settings screen: it reads an int flag from the launching intent, makes the back icon and title
 * visible in the common header, and passes the flag to a MySetMainFragment placed in the main
 * container.
 */
package com.valberix.mobile.android.v2modules.v2home.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2home.fragment.MySetMainFragment;

/**
 * 设置页面
 */
public class MySetActivity extends BaseFrameActivity{
	private int vFlag = 0;
	@Override
	protected void initData(Intent intent) {
		if(intent != null){
			// getIntExtra returns 0 when the "data" extra is absent, which is the same as the
			// field's default, so a null intent and a missing extra behave alike.
			vFlag = intent.getIntExtra("data", 0);
		}
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("设置");
	}

	@Override
	protected void initMainWidget() {
		MySetMainFragment fragment = new MySetMainFragment();
		fragment.setvFlag(vFlag);
		replaceFragment(MainContainerIds.mainContainerId, fragment);
	}

	@Override
	protected void initBottomWidget() {
	}

}
