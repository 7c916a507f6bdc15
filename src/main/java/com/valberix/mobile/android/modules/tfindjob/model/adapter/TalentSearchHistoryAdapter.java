/*
 * Gives SearchHistoryDataAdapter the key "talent_search_job" for its job search history.
 */
package com.valberix.mobile.android.modules.tfindjob.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.data.adapter.SearchHistoryDataAdapter;

/**
 * 搜索职位的历史记录
 */
public class TalentSearchHistoryAdapter extends SearchHistoryDataAdapter {

	public TalentSearchHistoryAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getHistoryKey() {
		return "talent_search_job";
	}
}
