/*
 * Passes the intent's "smap" extra to storeParam under the same key, then shows a new
 * HrEntpEditFragment in the main container below a header with back, title and save icons.
 */
package com.valberix.mobile.android.modules.hpost.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hpost.fragment.HrEntpEditFragment;

import java.io.Serializable;

/**
 * 企业信息编辑
 */
public class HrEntpEditActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		// Kept as a plain Serializable, so no cast is made and any serializable value, or null, is
		// stored.
		Serializable smap = intent.getSerializableExtra("smap");
		storeParam("smap", smap);

	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_save, View.VISIBLE);
		setTitle("企业信息");
	}

	@Override
	protected void initMainWidget() {

		replaceFragment(MainContainerIds.mainContainerId.intValue(),
				new HrEntpEditFragment());

	}

	@Override
	protected void initBottomWidget() {

	}

}
