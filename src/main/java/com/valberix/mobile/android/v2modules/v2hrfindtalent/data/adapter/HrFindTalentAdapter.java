package com.valberix.mobile.android.v2modules.v2hrfindtalent.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick.CommonPickPostAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open resumes matching the recruiter's search text and filters (the activity's
 * "othersPickMap"), each with a box to pick it; the picked ones join his first selection.
 */
public class HrFindTalentAdapter extends CommonPickPostAdapter {

	public HrFindTalentAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/listRecomResume.do";
	}

	/** Each row's "talId" is the job seeker's user id. */
	/** The filters, and the words HrPickTalentActivity was opened with ("searchText"). */
	@Override
	protected Map<String, ?> getParams() {
		// Copied so that adding searchText leaves the parent's map unchanged.
		Map<String, Object> params = new LinkedHashMap<String, Object>(super.getParams());
		Object searchText = ((BaseFrameFragment) fragment).getParamActivity("searchText");
		// Without search words, the server gets only the filters.
		if (searchText != null) {
			params.put("searchText", searchText);
		}
		return params;
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Map<String, Object>> rows = (List<Map<String, Object>>) super.loadPage(pageIndex);
		if (rows != null) {
			for (Map<String, Object> row : rows) {
				// Copies userId and id under the names read later; "resumeId" is the field
				// getPickAction names.
				row.put("talId", row.get("userId"));
				row.put("resumeId", row.get("id"));
			}
		}
		return rows;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"userName"}, {"postCatg", "post"}, {"eduBackground", "expectCity"}};
	}

	@Override
	protected String getHistoryKey() {
		// The same key HrSearchHistoryAdapter reads.
		return HrSearchHistoryAdapter.HR_KEY;
	}

	@Override
	protected String[] getPickAction() {
		return new String[] {"/mobile/mod200/recruit/addFirstSelect.do", "resumeId", "resumeIds"};
	}
}
