/*
 * Stores the "postId" extra via storeParam and shows a new HrPostDetailFragment below a header
 * with back, title and share icons.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrPostDetailFragment;

public class HrPostDetailActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		String postId = intent.getStringExtra("postId");
		storeParam("postId", postId);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_share, View.VISIBLE);
		setTitle("职位详情");

	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				new HrPostDetailFragment());
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Relays a 200 result from any child activity: the same data intent goes back to this
		// activity's caller and this screen closes. Every other result code is ignored.
		if (resultCode == 200) {
			setResult(200, data);
			finish();
		}
	}
}
