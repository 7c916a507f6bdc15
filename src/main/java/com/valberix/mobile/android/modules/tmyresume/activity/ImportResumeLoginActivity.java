/*
 * Opens the login step for importing a resume from a recruitment website. initData copies the code
 * and entpName extras into the activity's parameter store. The head shows a back icon and uses
 * entpName as its title, and ImportResumeLoginFragment fills the main container.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.tmyresume.fragment.ImportResumeLoginFragment;

/**
 * 招聘官网简历导入（登录信息）界面
 * com.valberix.mobile.android.modules.tmyresume.activity.ImportResumeLoginActivity.java
 */
public class ImportResumeLoginActivity extends BaseFrameActivity {

	private ImportResumeLoginFragment mImportResumeFromeSourceFragment;
	/**
	 * Overwritten by the entpName extra in initData and then used as the head title, so the title
	 * depends on initData having run first.
	 */
	private String entpName="";

	@Override
	protected void initData(Intent intent) {
		entpName = intent.getStringExtra("entpName");
		String code = intent.getStringExtra("code");
		// Both extras are stored even when they are null; entpName is also kept in the field for
		// the title.
		storeParam("code", code);
		storeParam("entpName", entpName);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		getHeadFragment().setOnActHeadOperateListener(new HeadOperateListener2());
		// The title is whatever initData read, or null when the extra was absent.
		setTitle(entpName);
	}

	@Override
	protected void initMainWidget() {
		if(null == mImportResumeFromeSourceFragment){
			mImportResumeFromeSourceFragment = new ImportResumeLoginFragment();
		}
		replaceFragment(MainContainerIds.mainContainerId, mImportResumeFromeSourceFragment);
	}

	@Override
	protected void initBottomWidget() {
	}

}
