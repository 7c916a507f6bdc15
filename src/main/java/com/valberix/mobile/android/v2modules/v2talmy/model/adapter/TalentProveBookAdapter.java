package com.valberix.mobile.android.v2modules.v2talmy.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.List;

/**
 * The certificates and works (pictures uploaded with fileType 12) of the job seeker's resume.
 */
public class TalentProveBookAdapter extends RemoteListAdapter {

	public TalentProveBookAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/certificateList.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// title and name share one inner array and url has its own, so this yields two row fields.
		return new String[][] {{"title", "name"}, {"url"}};
	}
}
