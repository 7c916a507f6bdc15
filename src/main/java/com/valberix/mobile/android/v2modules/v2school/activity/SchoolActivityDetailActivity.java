/*
 * Hosts the activity-detail page. initData reads the id, entry flag and raw args from the
 * launching intent, stores them through storeParam and keeps them in fields. initMainWidget then
 * passes the same fields to a new SchoolActivityDetailFragment through its setters, so it relies
 * on initData having run first. The header shows the title, back and share icons, and the "intent"
 * extra controls the splash relaunch in onDestroy.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.modules.start.activity.SplashActivity;
import com.valberix.mobile.android.v2modules.v2school.fragment.SchoolActivityDetailFragment;

/**
 * 
 * @Description: 活动详情
 * @File: SchoolActivityDetailActivity.java
 *
 */
public class SchoolActivityDetailActivity extends BaseFrameActivity {

	//活动id
	private String activityId;
	
	//进入标记
	private int toFlag;
	
	/**
	 * When this is non-empty it wins over the activityId extra. When it is null or empty,
	 * activityId comes from that extra instead.
	 */
	private String args;
	
	/**
	 * Only the exact value "splash" changes behaviour, in onDestroy. A null or empty value fails
	 * the isEmpty check first, so equals is never called on null.
	 */
	private String intentStr;
	
	@Override
	protected int getLayout() {
		return R.layout.common_main_two_layout;
	}

	@Override
	protected void initData(Intent intent) {

		if (intent != null) {
			args = intent.getStringExtra("args");
			intentStr = intent.getStringExtra("intent");
			// a push (JpushReceiver, type 2) names the activity in args
			activityId = StringUtils.isEmpty(args) ? intent.getStringExtra("activityId") : args;
			// A missing toFlag extra reads as 1. If the intent itself is null, the field keeps
			// Java's default of 0 and activityId stays null.
			toFlag = intent.getIntExtra("toFlag",1);
			// getStringExtra gives null for absent keys, and those nulls are stored as they are.
			storeParam("activityId", activityId);
			storeParam("toFlag", toFlag);
			storeParam("args", args);
		}
	}

	@Override
	protected void initHeadWidget() {

		setVisibility(R.id.icon_share, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("活动详情");
		setVisibility(R.id.icon_back, View.VISIBLE);
	}

	@Override
	protected void initMainWidget() {

		SchoolActivityDetailFragment schoolActivityDetailFragment = new SchoolActivityDetailFragment();
		schoolActivityDetailFragment.setActivityId(activityId);
		schoolActivityDetailFragment.setToFlag(toFlag);
		schoolActivityDetailFragment.setArgs(args);
		replaceFragment(MainContainerIds.mainContainerId,schoolActivityDetailFragment);
	}

	@Override
	protected void initBottomWidget() {

	}
	
	@Override
	protected void onDestroy() {
		
		// Opened from the splash screen, closing this page starts the splash screen again in a new
		// task before the normal teardown runs; a rotation's recreate does not close it.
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
