/*
 * Fetches the recruiter home index through the talent home's helpers, passing the recruiter's
 * path. The helpers do the request and keep the last answer.
 */
package com.valberix.mobile.android.v2modules.v2hrhome.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2talhome.model.adapter.TalentHomeDataAdapter;

import java.util.List;
import java.util.Map;

/**
 * The recruiter's home page: carls, videoResume, hotTal, activity and course from the server, and
 * the last answer kept.
 */
public class HrIndexDataAdapter extends PlaneDataAdapter {
	/**
	 * Passed both to the remote load and to the lookup of the kept answer.
	 */
	private static final String INDEX_PATH = "/mobile/mod200/index/hrIndex.do";

	public HrIndexDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// Each load goes to the server; the kept answer is read only through getLocalData.
		return getRemoteData();
	}

	public Map<String, List<Map<String, Object>>> getLocalData() {
		return TalentHomeDataAdapter.cachedIndex(context, INDEX_PATH);
	}

	public Map<String, List<Map<String, Object>>> getRemoteData() {
		return TalentHomeDataAdapter.loadIndex(context, INDEX_PATH);
	}
}
