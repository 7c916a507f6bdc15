/*
 * Starts the campus activity detail screen for a list row, passing the activity's id and the
 * caller's toFlag as intent extras.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import android.app.Activity;
import android.content.Intent;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;

/**
 * Opens the detail page of a campus activity (a list row holding its activityId).
 */
public class ActivityDetailLauncher {

	public static void launch(Activity activity, Object row, int toFlag) {
		// A null row opens nothing.
		if (row == null) {
			return;
		}
		Intent intent = new Intent(activity, SchoolActivityDetailActivity.class);
		String activityId = DataUtils.getString(row, "activityId");
		// An empty activityId falls back to the row's "id", so rows keyed either way open the same
		// screen.
		intent.putExtra("activityId", activityId.length() > 0 ? activityId : DataUtils.getString(row, "id"));
		intent.putExtra("toFlag", toFlag);
		activity.startActivity(intent);
	}
}
