/*
 * Loads the resume's job list from workList.do through RemoteListAdapter, and supplies only the
 * request path and the row keys.
 */
package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.List;

/**
 * The jobs of the job seeker's resume, for his homepage.
 */
public class WorkExperienceAdapter2 extends RemoteListAdapter {

	public WorkExperienceAdapter2(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/workList.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// Three key groups: company name, post and start time.
		return new String[][] {{"entName"}, {"post"}, {"startTime"}};
	}
}
