/*
 * Hosts the interview-invitation screen. It copies the talent, resume and chance IDs from the
 * launching Intent into the frame's stored parameters, shows a back icon, a title and a right-hand
 * "发送" button, and places a new HrInterviewFragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrInterviewFragment;

/**
 * 
 * 猎头发送面试邀请
 *
 */
public class HrInterviewActivity extends BaseFrameActivity {
	
	@Override
	protected void initData(Intent intent) {
		String talId = intent.getStringExtra("userId");
		String resumeId = intent.getStringExtra("resumeId");
		String chanceId = intent.getStringExtra("chanceId");
		
		// The extra is read as "userId" and stored back under "userId". getStringExtra returns
		// null for any absent extra, so each of these three keys can be stored as null.
		storeParam("userId", talId);
		storeParam("chanceId", chanceId);
		storeParam("resumeId", resumeId);
	}
	
	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.right_text_btn, View.VISIBLE);
		setRightText("发送");
		setTitle("发面试通知");
	}

	@Override
	protected void initMainWidget() {
		// A new fragment instance is created on every call; nothing is cached in a field.
		replaceFragment(MainContainerIds.mainContainerId, new HrInterviewFragment());
	}

	@Override
	protected void initBottomWidget() {
		
	}

}
