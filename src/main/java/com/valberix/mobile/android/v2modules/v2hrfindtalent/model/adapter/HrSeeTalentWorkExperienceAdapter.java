package com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs of the resume a recruiter views.
 */
public class HrSeeTalentWorkExperienceAdapter extends RemoteListAdapter {

	public HrSeeTalentWorkExperienceAdapter(Fragment fragment) {
		super(fragment);
	}

	/** Its jobs: the list the resume detail keeps in the activity's "workList". */
	@Override
	protected List<?> loadPage(int pageIndex) {
		// Only page 1 holds rows, because the whole list comes at once; later pages are empty.
		Object rows = pageIndex == 1 ? ((BaseFrameFragment) fragment).getParamActivity("workList") : null;
		// Anything but a List, a missing extra included, gives an empty list.
		return rows instanceof List ? (List<?>) rows : new ArrayList<Object>();
	}

	@Override
	protected String getPath() {
		// No server path; rows come only from the activity.
		return null;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"entName"}, {"post"}, {"startTime"}};
	}
}
