/*
 * Stores the "postId" and "postMap" intent extras via storeParam under the same names. It then
 * places a new HrEditPostFragment in the main container below a header with back, title and save
 * controls.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.modules.hpost.fragment.HrEditPostFragment;

/**
 * 编辑职位
 */
public class HrEditPostDetailActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		String postId = intent.getStringExtra("postId");
		// A missing extra gives null, which is passed to storeParam unchanged; a value that is not
		// a ParamMap makes this cast throw.
		ParamMap postMap = (ParamMap) intent.getSerializableExtra("postMap");
		storeParam("postMap", postMap);
		storeParam("postId", postId);

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_save, View.VISIBLE);
		setTitle("编辑职位");
	}

	@Override
	protected void initMainWidget() {
		final HrEditPostFragment hapf = new HrEditPostFragment();
		replaceFragment(MainContainerIds.mainContainerId.intValue(), hapf);
	}

	@Override
	protected void initBottomWidget() {

	}

}
