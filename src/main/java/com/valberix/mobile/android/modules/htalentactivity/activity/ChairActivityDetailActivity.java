/*
 * Hosts the activity-detail screen. It stores the incoming "id" extra as a parameter, shows a back
 * icon and a title in the head, and puts a ChairActivityDetailFragment in the main container. When
 * a child activity returns result code 200, it forwards that result to its own caller and closes.
 */
package com.valberix.mobile.android.modules.htalentactivity.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.htalentactivity.fragment.ChairActivityDetailFragment;

public class ChairActivityDetailActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		String id = intent.getStringExtra("id");
		// Stored under the same "id" key that ChairActivityPagerFragment puts into the launching
		// intent.
		storeParam("id", id);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("活动详情");

		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId.intValue(), new ChairActivityDetailFragment());
	}

	@Override
	protected void initBottomWidget() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 is passed on, with the same data; the caller, for example
		// ChairActivityPagerFragment with request code 100, receives it after this screen
		// finishes. Any other code leaves the screen open.
		if (resultCode == 200) {
			setResult(200, data);
			finish();
		}
	}
}
