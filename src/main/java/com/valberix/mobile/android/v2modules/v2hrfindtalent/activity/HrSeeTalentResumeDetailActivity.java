/*
 * Shows a talent's resume to a headhunter. initData stores the talent, resume and chance IDs, and
 * also the chance source when one is given, and keeps the user name for the "<name>的简历" title. The
 * main resume fragment is bound to a bottom action fragment through setBindCallBack. The same
 * bottom instance is then placed in the bottom container, so the main fragment's callbacks reach
 * the bottom bar that is on screen.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrSeeTalentResumeDetailBottomFragment;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrSeeTalentResumeDetailFragment;

/**
 * Description: 猎头查看人才简历
 */
public class HrSeeTalentResumeDetailActivity extends BaseFrameActivity {
	private HrSeeTalentResumeDetailBottomFragment bottomFragment;

	private String userName = "";
	@Override
	protected void initData(Intent intent) {
		String talId   = intent.getStringExtra("talId");
		String resumeId = intent.getStringExtra("resumeId");
		String chanceId = intent.getStringExtra("chanceId");
		String chanceSource = intent.getStringExtra("chanceSource");
		// chanceSource is stored only when non-empty, while the other three IDs are stored even
		// when their extras are absent (null).
		if(!StringUtils.isEmpty(chanceSource)){
			storeParam("chanceSource", chanceSource);
		}		
		// This replaces the "" default with the extra as given, so it becomes null when no
		// "userName" extra is present.
		this.userName = intent.getStringExtra("userName");
		// The talent ID arrives as "talId" but is stored under "userId".
		storeParam("userId", talId);
		storeParam("chanceId", chanceId);
		storeParam("resumeId", resumeId);
	}

	@Override
	protected void initHeadWidget() {

		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		
		// Java string concatenation turns a null userName into the text "null" here.
		setTitle(this.userName+"的简历");
	}

	@Override
	protected void initMainWidget() {
		
		HrSeeTalentResumeDetailFragment mainFragment = new HrSeeTalentResumeDetailFragment();
		// Both initMainWidget and initBottomWidget create the bottom fragment lazily. Whichever
		// runs first creates it, so the callback target bound here and the fragment shown in the
		// bottom container are the same object.
		if(this.bottomFragment == null) {
			this.bottomFragment = new HrSeeTalentResumeDetailBottomFragment();
		}
		mainFragment.setBindCallBack(this.bottomFragment);
		replaceFragment(MainContainerIds.mainContainerId, mainFragment);
	}

	@Override
	protected void initBottomWidget() {
		if(this.bottomFragment == null) {
			this.bottomFragment = new HrSeeTalentResumeDetailBottomFragment();
		}
		this.replaceFragment(BottomContainerIds.bottomContainerId, this.bottomFragment);
	}
}
