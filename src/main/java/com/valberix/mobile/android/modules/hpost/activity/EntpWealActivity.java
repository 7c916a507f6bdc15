/*
 * Shows an EntpWealFragment in the main container beneath a header whose back icon, title view and
 * save icon are made visible. No listener is attached to the head fragment here.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.EntpWealFragment;

public class EntpWealActivity extends BaseFrameActivity {

	private EntpWealFragment mEntpWealFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_save, View.VISIBLE);
		setTitle("企业亮点");
	}

	@Override
	protected void initMainWidget() {
		// Unlike the sibling screens, a fresh fragment is created on every call rather than
		// reused.
		mEntpWealFragment = new EntpWealFragment();
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				mEntpWealFragment);
	}

	@Override
	protected void initBottomWidget() {

	}

}
