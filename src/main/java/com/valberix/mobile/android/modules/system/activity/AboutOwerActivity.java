/*
 * Shows an "about" screen. It puts a back icon and a fixed title in the header and places an
 * AboutOwerFragment in the main container, which supplies the page content. initData and
 * initBottomWidget are left empty.
 */
package com.valberix.mobile.android.modules.system.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.system.fragment.AboutOwerFragment;

/**
 * 关于我们
 */
public class AboutOwerActivity extends BaseFrameActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initData(Intent intent) {
		
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("关于星途网");
		// Back and other header actions on this screen are handled by a HeadOperateListener2
		// instead of by the activity itself.
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
		
	}

	@Override
	protected void initMainWidget() {
		// The fragment replaces whatever is in the container whose id is held in
		// MainContainerIds.mainContainerId.
		replaceFragment(MainContainerIds.mainContainerId.intValue(),new AboutOwerFragment());	
	}

	@Override
	protected void initBottomWidget() {

	}

}
