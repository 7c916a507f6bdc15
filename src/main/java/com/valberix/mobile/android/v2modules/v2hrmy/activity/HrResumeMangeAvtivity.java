/*
 * Hosts the resume management screen. It supplies HrResumeManageHeaderFragment as the header,
 * registers itself as that header's popup item listener, and shows HrResumeManageFragment in the
 * main container. Picking a popup item stores the item position and replaces the main fragment
 * with a fresh instance.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.widget.popup.PopupItem;
import com.valberix.mobile.android.aframe.widget.popup.TitlePopup;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrResumeManageFragment;
import com.valberix.mobile.android.v2modules.v2hrmy.fragment.HrResumeManageHeaderFragment;

/**
 * 简历管理activity
 * 
 * 
 * 
 */
public class HrResumeMangeAvtivity extends BaseFrameActivity implements TitlePopup.OnItemClickListener{

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {
		// 获取头布局容器
		CommonHeadFragment headFageagement = getHeadFragment();
		// If getHeadFragment returns any other header type, no listener is set and this activity
		// receives no popup clicks.
		if (headFageagement instanceof HrResumeManageHeaderFragment) {
			((HrResumeManageHeaderFragment) headFageagement).setOnItemOnClickListener(this);
		}
	}

	@Override
	protected CommonHeadFragment getCommonHead() {
		return new HrResumeManageHeaderFragment();
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(BaseFrameActivity.MainContainerIds.mainContainerId, new HrResumeManageFragment());
	}

	@Override
	protected void initBottomWidget() {
		
	}

	@Override
	public void onItemClick(PopupItem item, int position) {
		//存储数据，在内容布局的时候使用
		storeParam("vPopupItemPosition", position);
		// The position is stored before this fresh instance is built and placed, so it is already
		// in the parameter store when the new fragment starts.
		HrResumeManageFragment fragment = new HrResumeManageFragment();
		replaceFragment(MainContainerIds.mainContainerId, fragment);
	}
	
	
	}
