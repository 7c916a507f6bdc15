/*
 * Academy home screen. A custom SchoolIndexHeadFragment takes the place of the common header,
 * which is why initHeadWidget is empty. The header's two tabs swap the main container between an
 * activities page and a courses page, and the activities page is shown first. Each tap builds a
 * new fragment instance.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2school.fragment.SchoolActivityMainFragment;
import com.valberix.mobile.android.v2modules.v2school.fragment.SchoolCourseMainFragment;
import com.valberix.mobile.android.v2modules.v2school.fragment.SchoolIndexHeadFragment;

/**
 * 学院主界面
 * 
 */
public class SchoolIndexActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {

	}

	@Override
	protected void initHeadWidget() {

	}

	@Override
	protected CommonHeadFragment getCommonHead() {
		SchoolIndexHeadFragment head = new SchoolIndexHeadFragment();
		// The right-button callback is registered with an empty body, so taps on it have no
		// effect.
		head.setRightClickCallback(new OnViewClickListener() {

			@Override
			public void onViewClick(View v) {
			}
		});
		
		// Tab 1 loads activities and tab 2 loads courses. Tapping the tab that is already shown
		// still replaces its page with a new instance.
		head.setTab1ClickCallback(new OnViewClickListener() {
			
			@Override
			public void onViewClick(View v) {
				//活动
				replaceFragment(MainContainerIds.mainContainerId, getSchoolActivityMainFragment());
			}
		});
		
		head.setTab2ClickCallback(new OnViewClickListener() {
			
			@Override
			public void onViewClick(View v) {
				//课程
				replaceFragment(MainContainerIds.mainContainerId, getSchoolCourseMainFragment());
			}
		});
		
		return head;
	}

	@Override
	protected void initMainWidget() {

		// The first page is the same one tab 1 loads.
		replaceFragment(MainContainerIds.mainContainerId, getSchoolActivityMainFragment());
	}

	/**
	 * @Title: getSchoolActivityMainFragment
	 * @Description: 活动主页面
	 */
	private SchoolActivityMainFragment getSchoolActivityMainFragment() {
		// Returns a new instance on every call; nothing is cached.
		return new SchoolActivityMainFragment();
	}

	/**
	 * @Title: getSchoolCourseMainFragment
	 * @Description: 课程主页面
	 */
	private SchoolCourseMainFragment getSchoolCourseMainFragment() {
		return new SchoolCourseMainFragment();
	}

	@Override
	protected void initBottomWidget() {

	}

}
