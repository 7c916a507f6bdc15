/*
 * Loads the resume's school list from eduList.do through RemoteListAdapter, and supplies only the
 * request path and the row keys.
 */
package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.List;

/**
 * The schools of the job seeker's resume, for his homepage.
 */
public class EducationAdapter extends RemoteListAdapter {

	public EducationAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/eduList.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// Three key groups; the middle one names two keys, proName and education.
		return new String[][] {{"schoolName"}, {"proName", "education"}, {"startTime"}};
	}
}
