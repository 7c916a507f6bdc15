package com.valberix.mobile.android.v2modules.v2talmy.adapter.importing;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The resumes the job seeker keeps on a job site (the activity's "code"), found with the account he
 * entered ("login", "password", "authCode"); importing one.
 */
public class ImportMyResumeFromWebResumeAdapter extends RemoteListAdapter {

	public ImportMyResumeFromWebResumeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/import/webResumes.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// All four are read from the activity again for every page, and are sent with every page
		// request.
		params.put("code", ((BaseFrameFragment) fragment).getParamActivity("code"));
		params.put("login", ((BaseFrameFragment) fragment).getParamActivity("login"));
		params.put("password", ((BaseFrameFragment) fragment).getParamActivity("password"));
		params.put("authCode", ((BaseFrameFragment) fragment).getParamActivity("authCode"));
		return params;
	}

	/** Each resume found carries that the login to the job site succeeded ("success"), which the list screen reads. */
	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Map<String, Object>> resumes = list(getPath(), getParams(), pageIndex);
		// A null list is walked as empty and still returned as null, so callers must handle null
		// themselves.
		for (Map<String, Object> resume : resumes == null ? Collections.<Map<String, Object>>emptyList() : resumes) {
			// Every row of every page is marked, and the list screen reads the mark; an empty page
			// carries none.
			resume.put("success", true);
		}
		return resumes;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"title", "resumeName"}, {"updateTime"}};
	}

	/** Imports the resume at href into the job seeker's own: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> importResume(String href) {
		// Waits for the server's answer; the other posts in this module are run from an
		// AsyncTask's doInBackground.
		return RemoteRecordAdapter.post("/mobile/mod200/resume/import/importResume.do", Collections.singletonMap("href", href));
	}
}
