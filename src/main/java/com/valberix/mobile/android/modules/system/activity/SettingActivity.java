/*
 * Activity that only inflates the settings layout in onCreate; everything else comes from
 * BaseActivity and that layout.
 */
package com.valberix.mobile.android.modules.system.activity;

import android.os.Bundle;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseActivity;

public class SettingActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity_layout);
	}
}
