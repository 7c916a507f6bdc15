/*
 * Shows a PostIndustryFragment in the main container. The header gets a back icon and a
 * HeadOperateListener2 but no title, and the data and bottom hooks are empty.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.PostIndustryFragment;

public class PostIndustyActivity extends BaseFrameActivity {
	private PostIndustryFragment mIndustryOneFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {

		// Created lazily, so later calls of this hook pass the same fragment instance to
		// replaceFragment.
		if (mIndustryOneFragment == null) {
			mIndustryOneFragment = new PostIndustryFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				mIndustryOneFragment);

	}

	@Override
	protected void initBottomWidget() {

	}

}
