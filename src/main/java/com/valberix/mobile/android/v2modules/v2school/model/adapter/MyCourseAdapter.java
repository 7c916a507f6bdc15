/*
 * Feeds the list of courses the user registered for from the myCourse endpoint. Each row has two
 * lines: a name taken from courseName or title, and the teacher.
 */
package com.valberix.mobile.android.v2modules.v2school.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

/**
 * The courses the user registered for.
 */
public class MyCourseAdapter extends RemoteListAdapter {

	public MyCourseAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/course/myCourse.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// Two lines per row, without the intro line that the campus course list shows.
		return new String[][] {{"courseName", "title"}, {"teacher"}};
	}
}
