/*
 * Loads the hot talent words through the shared hot search list, and records a chosen word in the
 * recruiter's search history.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2hrfindtalent.data.adapter.HrSearchHistoryAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHistoryAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHotAdapter;

/**
 * The talent searches recruiters make most, as tags; a chosen one joins the recruiter's history.
 */
public class HrHotSearchAdapter extends SearchHotAdapter {

	public HrHotSearchAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/search/hotTalentWords.do";
	}

	/**
	 * Writes the word straight to the device history under the recruiter's key, the same one
	 * HrSearchHistoryAdapter reads.
	 */
	public void saveSearch(String word) {
		SearchHistoryAdapter.addHistory(context, HrSearchHistoryAdapter.HR_KEY, word);
	}
}
