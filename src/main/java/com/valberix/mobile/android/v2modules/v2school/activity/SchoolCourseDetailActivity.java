/*
 * Hosts the course-detail page. initData copies seven intent extras into storeParam: id, flag,
 * name, icon, registration flag, args and url. initMainWidget shows a new
 * SchoolCourseDetailFragment without calling any setter on it. The header shows the title, back
 * and share icons. Only courseId, toFlag and intentStr are kept as fields; intentStr decides
 * whether onDestroy starts the splash screen again.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.modules.start.activity.SplashActivity;
import com.valberix.mobile.android.v2modules.v2school.fragment.SchoolCourseDetailFragment;

/**
 * 
 * @Description: 课程详情
 * @File: SchoolCourseDetailActivity.java
 *
 */
public class SchoolCourseDetailActivity extends BaseFrameActivity {

	//课程id
	private String courseId;
	
	//进入标记
	private int toFlag;
	
	/**
	 * Only the exact value "splash" triggers the relaunch; null or empty is rejected by isEmpty
	 * before equals runs.
	 */
	private String intentStr;
	
	@Override
	protected void initData(Intent intent) {

		if (intent != null) {
			courseId = intent.getStringExtra("courseId");
			intentStr = intent.getStringExtra("intent");
			// A missing toFlag extra reads as 1, and a null intent leaves the field at 0.
			toFlag = intent.getIntExtra("toFlag",1);
			String courseName = intent.getStringExtra("courseName");
			String courseIcon = intent.getStringExtra("courseIcon");
			// The registration flag is read as a string, not a boolean, and stored unchanged.
			String isRegist = intent.getStringExtra("isRegist");
			String args = intent.getStringExtra("args");
			String url = intent.getStringExtra("url");
			// Absent extras come back as null from getStringExtra and are stored as null.
			storeParam("courseId", courseId);
			storeParam("toFlag", toFlag);
			storeParam("courseName", courseName);
			storeParam("courseIcon", courseIcon);
			storeParam("isRegist", isRegist);
			storeParam("args", args);
			storeParam("url", url);

		}
	}

	@Override
	protected void initHeadWidget() {

		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("课程详情");
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.icon_share, View.VISIBLE);
	}

	@Override
	protected void initMainWidget() {

		// Nothing from the intent is handed to this fragment directly; the data exists here only
		// in what initData stored.
		replaceFragment(MainContainerIds.mainContainerId, new SchoolCourseDetailFragment());
	}

	@Override
	protected void initBottomWidget() {

	}
	
	@Override
	protected void onDestroy() {
		
		// Opened from the splash screen, closing this page starts the splash screen again in a new
		// task; a rotation's recreate does not close it.
		if(!isChangingConfigurations() && !StringUtils.isEmpty(intentStr) && intentStr.equals("splash")){
			//从闪屏页进入时，关闭后重新打开闪屏页
			Intent intentSplash = new Intent(this, SplashActivity.class);
			intentSplash.setAction(Intent.ACTION_VIEW);
			intentSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentSplash);
		}
		
		super.onDestroy();
	}
}
