/*
 * Role-selection screen: it takes the "from" string extra of the launching intent and passes it to
 * a SwitchUserRoleFragment in the main container, with the back icon and title made visible.
 */
package com.valberix.mobile.android.v2modules.v2home.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2home.fragment.SwitchUserRoleFragment;

public class SwitchUserRoleActivity extends BaseFrameActivity
{

	private String vFlag;
	@Override
	protected void initData(Intent intent)
	{
		if(intent != null){
			// getStringExtra gives null when "from" is absent, and a null intent also leaves vFlag
			// null, so the fragment can receive a null flag.
			vFlag = intent.getStringExtra("from");
		}
	}

	@Override
	protected void initHeadWidget()
	{
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("选择");
	}

	@Override
	protected void initMainWidget()
	{
		SwitchUserRoleFragment fragment = new SwitchUserRoleFragment();
		fragment.setFromFlag(vFlag);
		replaceFragment(MainContainerIds.mainContainerId, fragment);
	}

	@Override
	protected void initBottomWidget()
	{
	}

}
