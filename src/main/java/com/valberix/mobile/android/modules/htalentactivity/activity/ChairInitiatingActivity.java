/*
 * An activity on the base frame whose four setup hooks are all empty, so it adds no data, head,
 * main or bottom content of its own.
 */
package com.valberix.mobile.android.modules.htalentactivity.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

public class ChairInitiatingActivity extends BaseFrameActivity {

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
