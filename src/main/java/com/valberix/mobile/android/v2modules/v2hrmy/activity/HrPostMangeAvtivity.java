/*
 * Hosts the post management screen. It stores the entpId extra, supplies
 * HrMyPostManageHeadFragment as the header through getCommonHead, and shows HrPostManageFragment
 * in the main container.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrMyPostManageHeadFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrPostManageFragment;

/**
 * 职位管理activity
 * 
 * 
 * 
 */
public class HrPostMangeAvtivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		//获取企业ID
		String entp = intent.getStringExtra("entpId");
		//存储数据，用于初始化
		storeParam("entpId", entp);
	}

	/**
	 * Left empty: unlike the screens using the default header, no icons or title are set here, and
	 * the header comes from getCommonHead instead.
	 */
	@Override
	protected void initHeadWidget() {
		
	}

	@Override
	protected CommonHeadFragment getCommonHead() {
		return new HrMyPostManageHeadFragment();
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrPostManageFragment());
	}

	@Override
	protected void initBottomWidget() {
		
	}

	
	
	}
