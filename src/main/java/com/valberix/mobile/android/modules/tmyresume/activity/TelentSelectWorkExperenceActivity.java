/*
 * Hosts the work-experience picker TelentSelectWorkExperenceFragment for a resume. The screen
 * reads no intent data and shows a head with a back icon and the title 工作经验. The fragment is
 * created once and reused when initMainWidget runs again.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.fragment.TelentSelectWorkExperenceFragment;

/**
 * 人才简历工作经历.
 */
public class TelentSelectWorkExperenceActivity extends BaseFrameActivity {

	private TelentSelectWorkExperenceFragment mTelentSelectWorkExperenceFragment;

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initMainWidget() {
		// Lazy creation keeps a single fragment instance for repeated initMainWidget calls.
		if(null == mTelentSelectWorkExperenceFragment){
			mTelentSelectWorkExperenceFragment = new TelentSelectWorkExperenceFragment();
		}
		
		replaceFragment(MainContainerIds.mainContainerId,
				mTelentSelectWorkExperenceFragment);
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitle("工作经验");
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

}
