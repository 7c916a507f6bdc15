/*
 * Shows an EntpIndustryFragment in the main container under a header with a back icon, a fixed
 * title and a HeadOperateListener2. The data and bottom hooks do nothing, so the launching
 * intent's extras are not read here.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.EntpIndustryFragment;

public class EntpIndustryActivity extends BaseFrameActivity {

	private EntpIndustryFragment mEntpIndustryFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("企业行业");
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// Built on first use and kept in the field for later calls.
		if (mEntpIndustryFragment == null) {
			mEntpIndustryFragment = new EntpIndustryFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				mEntpIndustryFragment);
	}

	@Override
	protected void initBottomWidget() {

	}

}
