/*
 * Shows a PostSalaryFragment in the main container under a header with a back icon, a fixed title
 * and a HeadOperateListener2. The launching intent is not read.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.PostSalaryFragment;

public class PostSalaryActivity extends BaseFrameActivity {
	private PostSalaryFragment mPostSalaryFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("职位薪水");
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// Created only when the field is still null, so repeated calls of this hook reuse one
		// instance.
		if (mPostSalaryFragment == null) {
			mPostSalaryFragment = new PostSalaryFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				mPostSalaryFragment);

	}

	@Override
	protected void initBottomWidget() {

	}

}
