/*
 * Acts only as a router. On create it blanks six cached profile preferences. Each time it resumes,
 * it starts HrMainActivity for an HR user or TalentMainActivity otherwise, then finishes itself.
 */
package com.valberix.mobile.android.modules.start.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.application.BaseApplication;

/**
 * 正常启动逻辑
 * 
 */
public class HomeActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede any content being set; none is set, since this screen only routes.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		clearProfileCache();
	}

	private void clearProfileCache() {
		PreferenceUtils.put(this, "extramessage", "");
		PreferenceUtils.put(this, "height", "");
		PreferenceUtils.put(this, "weight", "");
		PreferenceUtils.put(this, "bust", "");
		PreferenceUtils.put(this, "waist", "");
		PreferenceUtils.put(this, "hip", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so the target follows whatever role BaseApplication reports at
		// that moment.
		boolean isHr = BaseApplication.isHrUser();

		Intent intent;
		if (isHr) {
			intent = new Intent(this, HrMainActivity.class);
		} else {
			intent = new Intent(this, TalentMainActivity.class);
		}
		this.startActivity(intent);
		// Finishing right after the start keeps this router off the back stack, so Back never
		// returns to it.
		this.finish();
	}

}
