package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.app.Activity;

/**
 * The object the pages shown in the app's web view reach as "androidIterface".
 */
public class WebJsInterface {

	private final Activity activity;

	public WebJsInterface(Activity activity) {
		// Keeps the hosting activity reachable as long as this object is.
		this.activity = activity;
	}
}
