/*
 * Loads typed-search suggestions through the paging inherited from RemoteListAdapter. getPath and
 * getParams name the request, which carries the activity's searchText. loadPage copies each row's
 * postName into a suggestion field, and getRowKeys tells the base class to show only that one
 * field per row.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Suggestions while the search text is typed (the activity's "searchText"): the names of the open
 * posts that match it, each row's "suggestion".
 */
public class SearchHistorySimpleAdapter extends RemoteListAdapter {

	public SearchHistorySimpleAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/search/post/suggest.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		return Collections.singletonMap("searchText", ((BaseFrameFragment) fragment).getParamActivity("searchText"));
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Map<String, Object>> rows = (List<Map<String, Object>>) super.loadPage(pageIndex);
		if (rows != null) {
			for (Map<String, Object> row : rows) {
				// Copying rather than renaming keeps postName in the row. A row without postName
				// gets a null suggestion.
				row.put("suggestion", row.get("postName"));
			}
		}
		return rows;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"suggestion"}};
	}
}
