/*
 * A BaseFrameActivity whose data, head, main and bottom hooks are all empty, so it reads no extras
 * and adds no fragments of its own.
 */
package com.valberix.mobile.android.modules.tfindjob.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

/**
 * 该Activity为Talent端 职位详情的地图页面<br>
 */
public class PostDetailMapActivity extends BaseFrameActivity {

	public PostDetailMapActivity() {

	}

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {

	}

	@Override
	protected void initMainWidget() {

	}
	
	@Override
	protected void initBottomWidget() {

	}
}
