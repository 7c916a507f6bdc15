/*
 * Shows a PostAddMapFragment in the main container. The head, data and bottom hooks are all empty,
 * so no header controls or title are set here.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.PostAddMapFragment;

/**
 * 职位地址地图
 */
public class PostAddMapActivity extends BaseFrameActivity {
	
	private PostAddMapFragment mPostAddMapFragment;

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
	}

	@Override
	protected void initMainWidget() {

	        // Created once and reused on any later call of this hook.
	        if (mPostAddMapFragment == null) {
	        	mPostAddMapFragment = new PostAddMapFragment();
	        }
	     replaceFragment(MainContainerIds.mainContainerId.intValue(),
	        		mPostAddMapFragment);
	        	

	}

	@Override
	protected void initBottomWidget() {
		
	}

}
