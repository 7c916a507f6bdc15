/*
 * Starts the course detail screen for a list row, passing the course id, the course name and the
 * caller's toFlag as extras, in the same way the activity launcher does for activities.
 */
package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import android.app.Activity;
import android.content.Intent;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolCourseDetailActivity;

/**
 * Opens the detail page of a course (a list row holding its courseId or id).
 */
public class ActivityNavigator {

	public static void openCourseDetail(Activity activity, Object row, int toFlag) {
		if (row == null) {
			return;
		}
		String courseId = DataUtils.getString(row, "courseId");
		Intent intent = new Intent(activity, SchoolCourseDetailActivity.class);
		// An empty courseId falls back to the row's "id"; the course name below is passed as read,
		// with no such fallback.
		intent.putExtra("courseId", courseId.length() > 0 ? courseId : DataUtils.getString(row, "id"));
		intent.putExtra("courseName", DataUtils.getString(row, "courseName"));
		intent.putExtra("toFlag", toFlag);
		activity.startActivity(intent);
	}
}
