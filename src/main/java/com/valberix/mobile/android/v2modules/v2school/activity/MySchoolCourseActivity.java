/*
 * Screen for the user's own courses: the header shows the title text and back icon, and the main
 * container gets a new MySchoolCourseFragment. The intent is ignored and the bottom area stays
 * empty.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2school.fragment.MySchoolCourseFragment;

public class MySchoolCourseActivity extends BaseFrameActivity {
	
	@Override
	protected void initData(Intent intent) {
		
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("我的课程");
		setVisibility(R.id.icon_back, View.VISIBLE);
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(MainContainerIds.mainContainerId, new MySchoolCourseFragment());
	}

	@Override
	protected void initBottomWidget() {
		
	}

}
