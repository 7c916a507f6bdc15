/*
 * Binds the shared search history list to the recruiter's own storage key.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHistoryAdapter;

/**
 * The recruiter's last talent searches, kept on the device.
 */
public class HrSearchHistoryAdapter extends SearchHistoryAdapter {
	/**
	 * The talent search list and the hot search tags also write to this same history.
	 */
	public static final String HR_KEY = "v2_hr_search_history";

	public HrSearchHistoryAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getKey() {
		return HR_KEY;
	}
}
