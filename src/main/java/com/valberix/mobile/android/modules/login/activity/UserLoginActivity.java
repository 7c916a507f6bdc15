/*
 * Login screen built on the BaseFrameActivity hooks: the head shows a back icon and title and
 * takes a HeadOperateListener2, and the main container holds a UserLoginFragment that carries the
 * login form.
 */
package com.valberix.mobile.android.modules.login.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.login.fragment.UserLoginFragment;

public class UserLoginActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);

		setTitle("登录");

		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId, new UserLoginFragment());
	}

	@Override
	protected void initBottomWidget() {

	}

	@Override
	protected void onStop() {
		// Both onStop and onResume report the same "user" event to MobclickAgent, so each visit
		// that resumes and then stops the screen counts twice.
		super.onStop();
		MobclickAgent.onEvent(this, "user");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "user");
	}
}
