/*
 * Reset-password screen built on the BaseFrameActivity hooks: the head gets a visible back icon
 * and title plus a HeadOperateListener2, and the main container is filled with a
 * FoundBackPasswordFragment.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.login.fragment.FoundBackPasswordFragment;

/**
 * 找回密码
 */
public class FoundBackPasswordActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);

		setTitle("重置密码");

		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// The fragment supplies the reset form and its behaviour, while this activity only
		// provides the frame.
		replaceFragment(MainContainerIds.mainContainerId, new FoundBackPasswordFragment());
	}

	@Override
	protected void initBottomWidget() {

	}

}
