package com.valberix.mobile.android.modules.hfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.data.adapter.SearchHistoryDataAdapter;

/**
 * 搜索人才的历史记录
 */
public class TalentSearchHistoryAdapter extends SearchHistoryDataAdapter {

	public TalentSearchHistoryAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getHistoryKey() {
		// This history is kept apart under this key. Renaming it leaves entries saved under the
		// old key unread.
		return "hr_search_talent";
	}
}
