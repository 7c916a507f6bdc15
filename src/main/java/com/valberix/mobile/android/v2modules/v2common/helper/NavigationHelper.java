/*
 * Ends the given screen by finishing its activity; nothing else is done.
 */
package com.valberix.mobile.android.v2modules.v2common.helper;

import android.app.Activity;

/**
 * Leaving a screen.
 */
public class NavigationHelper {

	public static void finishActivity(Activity activity) {
		activity.finish();
	}
}
