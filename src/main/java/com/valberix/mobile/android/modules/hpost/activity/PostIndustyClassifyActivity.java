/*
 * Stores the "key" and "value" intent extras via storeParam under the same names. It then shows a
 * PostIndustryClassifyFragment in the main container below a header with a back icon and a
 * HeadOperateListener2, with no title set.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.hpost.fragment.PostIndustryClassifyFragment;

public class PostIndustyClassifyActivity extends BaseFrameActivity {
	private PostIndustryClassifyFragment postIndustryClassifyFragment;

	@Override
	protected void initData(Intent intent) {
		// Absent extras come back as null from getStringExtra and are passed to storeParam as
		// null.
		String key = intent.getStringExtra("key");
		String value = intent.getStringExtra("value");

		storeParam("key", key);
		storeParam("value", value);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		getHeadFragment().setOnActHeadOperateListener(
				new HeadOperateListener2());
	}

	@Override
	protected void initMainWidget() {
		// Built once and reused.
		if (postIndustryClassifyFragment == null) {
			postIndustryClassifyFragment = new PostIndustryClassifyFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				postIndustryClassifyFragment);
	}

	@Override
	protected void initBottomWidget() {

	}

}
