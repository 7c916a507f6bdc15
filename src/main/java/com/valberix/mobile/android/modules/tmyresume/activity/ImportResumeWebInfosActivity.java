/*
 * Main screen for resume import: it reads no intent data and shows a head with a back icon and the
 * fixed title 简历导入. One ImportResumeWebInfosFragment instance is placed in the main container.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.fragment.ImportResumeWebInfosFragment;

/**
 * 简历导入主界面
 */
public class ImportResumeWebInfosActivity extends BaseFrameActivity{

	private ImportResumeWebInfosFragment mImportSourceFragment;

	@Override
	protected void initData(Intent intent) {}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
		setTitle("简历导入");
	}

	@Override
	protected void initMainWidget() {
		// Created once and reused whenever initMainWidget runs again.
		if(null == mImportSourceFragment){
			mImportSourceFragment = new ImportResumeWebInfosFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId,mImportSourceFragment);
	}

	@Override
	protected void initBottomWidget() {
	}
}
