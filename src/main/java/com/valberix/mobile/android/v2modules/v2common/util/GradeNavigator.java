package com.valberix.mobile.android.v2modules.v2common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.modules.start.activity.SplashActivity;

/**
 * Leaving for the app's start (a pushed "home" notification) or for the app store page to rate the
 * app.
 */
public class GradeNavigator {

	/** Opens the app from its start, which routes the user to his home. */
	public static void navigate(Context context) {
		Intent intent = new Intent(context, SplashActivity.class);
		// NEW_TASK lets a context that is not an activity start the screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Opens the app's page in the app store, or says there is no store. */
	public static void open(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Without a store app, startActivity throws ActivityNotFoundException; a short toast
			// is shown instead.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show(context, "没有找到应用市场", Toast.LENGTH_SHORT);
		}
	}
}
