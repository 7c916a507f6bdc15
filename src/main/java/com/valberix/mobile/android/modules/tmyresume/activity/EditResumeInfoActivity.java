/*
 * Passes the resumeMap extra into the activity's parameter store unchanged, then shows a new
 * EditResumeFragment in the main container.
 */
package com.valberix.mobile.android.modules.tmyresume.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.tmyresume.fragment.EditResumeFragment;

import java.io.Serializable;

/**
 * 编辑简历信息
 */
public class EditResumeInfoActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

		 // Accepts any Serializable, or null when the extra is absent, and stores it without a
		 // type check.
		 Serializable resumeMap = intent.getSerializableExtra("resumeMap");
		 storeParam("resumeMap",resumeMap);
	}

	@Override
	protected void initHeadWidget() {

	}

	@Override
	protected void initMainWidget() {
		// A fresh fragment is created on every call, unlike the sibling activities that keep a
		// single instance.
		replaceFragment(
				MainContainerIds.mainContainerId,
				new EditResumeFragment());
	}

	@Override
	protected void initBottomWidget() {

	}

}
