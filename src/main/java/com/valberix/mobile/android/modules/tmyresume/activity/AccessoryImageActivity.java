/*
 * Hosts AccessoryImageFragment full-screen, without a head bar. initData copies the attachUrl
 * extra into the activity's parameter store. The layout is replaced with a no-title layout, and
 * the fragment is then placed in the main container and reused on later calls.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.modules.tmyresume.fragment.AccessoryImageFragment;

/**
 * 附件图片activity
 */
public class AccessoryImageActivity extends BaseFrameActivity {

	private AccessoryImageFragment accessoryImageFragment;
	@Override
	protected void initData(Intent intent) {
		// Read from getIntent() rather than the intent argument; a missing extra is stored as
		// null.
		String attachUrl = getIntent().getStringExtra("attachUrl");
		StringUtils.isEmpty(attachUrl);
		storeParam("attachUrl", attachUrl);
	}

	@Override
	public boolean setHeadVisibility() {
		return false;
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// The layout id passed in is ignored: common_main_no_title_layout is always inflated and
		// handed to the View overload.
		View content = getLayoutInflater().inflate(R.layout.common_main_no_title_layout, null);
		setContentView(content);
	}
	
	@Override
	protected void initHeadWidget() {}

	@Override
	protected void initMainWidget() {
		if(accessoryImageFragment == null){
			accessoryImageFragment = new AccessoryImageFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId, accessoryImageFragment);
	}

	@Override
	protected void initBottomWidget() {}

}
