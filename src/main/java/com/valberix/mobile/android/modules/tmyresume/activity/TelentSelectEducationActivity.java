/*
 * Hosts the education picker TelentSelectEducationFragment for a resume. The screen reads no
 * intent data and shows a head with a back icon and the title 学历. The fragment is created once and
 * reused when initMainWidget runs again.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.fragment.TelentSelectEducationFragment;

/**
 * 简历学历
 */
public class TelentSelectEducationActivity extends BaseFrameActivity {

	private TelentSelectEducationFragment mTelentSelectEducationFragment;

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initMainWidget() {
		// Lazy creation keeps one fragment instance across repeated initMainWidget calls.
		if(null == mTelentSelectEducationFragment){
			mTelentSelectEducationFragment = new TelentSelectEducationFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId,mTelentSelectEducationFragment);
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("学历");
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

}
