/*
 * Sign-in task screen that only shows its title in the common header; it reads nothing from the
 * intent and adds no main or bottom content.
 */
package com.valberix.mobile.android.v2modules.v2home.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

public class SigninTaskActivity extends BaseFrameActivity
{

	@Override
	protected void initData(Intent intent)
	{
	}

	@Override
	protected void initHeadWidget()
	{
		// Visibility is set through getCommonHead() here, and the back icon is not touched.
		getCommonHead().setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("签到");
	}

	@Override
	protected void initMainWidget()
	{
	}

	@Override
	protected void initBottomWidget()
	{
	}

}
