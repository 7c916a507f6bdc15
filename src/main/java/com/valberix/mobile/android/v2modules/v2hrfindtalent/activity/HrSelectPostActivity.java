/*
 * Reuses the interview post-selection screen for the headhunter flow. It keeps the parent's header
 * setup, changes the title, and puts HrSelectPostFragment in the main container.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import com.valberix.mobile.android.modules.htalentmng.activity.InterviewSelectPostActivity;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.fragment.HrSelectPostFragment;

/**
 * 
 * 发面试邀请的职位选择界面
 * 
 */
public class HrSelectPostActivity extends InterviewSelectPostActivity {
	@Override
	protected void initHeadWidget() {
		// The parent's header setup runs first, so the title set next replaces the parent's title.
		super.initHeadWidget();
		setTitle("职位选择");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId, new HrSelectPostFragment());
	}
}
