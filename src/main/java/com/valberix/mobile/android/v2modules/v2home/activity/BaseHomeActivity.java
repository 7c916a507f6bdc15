/*
 * Base for home activities on the shared cross layout: each instance owns one HeaderHolder, and
 * initData moves focusIndex from -1 to 0 whenever it receives an intent.
 */
package com.valberix.mobile.android.v2modules.v2home.activity;

import android.content.Intent;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2common.holder.HeaderHolder;

public abstract class BaseHomeActivity extends BaseFrameActivity
{
	/**
	 * -1 stays when initData gets a null intent.
	 */
	protected int focusIndex = -1;
	private final HeaderHolder holder = new HeaderHolder();

	/** The header holder the tabs' headers share. */
	public HeaderHolder getHolder()
	{
		return holder;
	}

	@Override
	protected void initData(Intent intent)
	{
		if(intent != null){
			focusIndex = 0;
		}
	}

	@Override
	protected int getLayout()
	{
		return R.layout.common_main_cross_layout;
	}
}
