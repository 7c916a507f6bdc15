/*
 * Feeds the campus hub's course list from the course list endpoint; each row shows a name, the
 * teacher and an intro.
 */
package com.valberix.mobile.android.v2modules.v2school.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

/**
 * The courses of the campus hub.
 */
public class CourseListAdapter extends RemoteListAdapter {

	public CourseListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/course/list.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// One inner array per row line; the first line offers two keys, courseName and title.
		return new String[][] {{"courseName", "title"}, {"teacher"}, {"intro"}};
	}
}
