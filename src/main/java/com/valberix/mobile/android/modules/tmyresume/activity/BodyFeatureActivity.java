/*
 * Hosts BodyFeaturefragment in the main container, reusing one instance; it reads no intent data
 * and leaves the head and bottom widgets empty.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.tmyresume.fragment.BodyFeaturefragment;

/**
 * 身体特征页面
 */
public class BodyFeatureActivity extends BaseFrameActivity {

	private BodyFeaturefragment mBodyFeaturefragment;

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {

	}

	@Override
	protected void initMainWidget() {
		// Created once and then reused whenever initMainWidget runs again.
		if(null == mBodyFeaturefragment){
			mBodyFeaturefragment = new BodyFeaturefragment();
		}
		replaceFragment(MainContainerIds.mainContainerId, mBodyFeaturefragment);
		
		
	}

	@Override
	protected void initBottomWidget() {

	}

}
