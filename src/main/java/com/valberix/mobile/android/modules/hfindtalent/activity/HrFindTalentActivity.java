/*
 * Opens the HR talent-search screen from a navigation entry. The entry's "navName" and
 * "navActionUri" extras are copied into the activity's stored params, a second header listener is
 * attached, and HrSearchTalentNavActionFragment fills the main container. The bottom area is left
 * empty.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrSearchTalentNavActionFragment;

public class HrFindTalentActivity extends BaseFrameActivity {
	@Override
	protected void initData(Intent intent) {
		String navName=intent.getStringExtra("navName");
		String navActionUri=intent.getStringExtra("navActionUri");

		// Both values are stored even when the extra is absent, in which case the stored value is
		// null.
		this.storeParam("navActionUri",navActionUri);
		this.storeParam("navName",navName);
	}

	@Override
	protected void initHeadWidget() {
		this.getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		HrSearchTalentNavActionFragment fragment=new HrSearchTalentNavActionFragment();
		this.replaceFragment(MainContainerIds.mainContainerId, fragment);
	}

	@Override
	protected void initBottomWidget() {

	}
}
