/*
 * Lists the second level of the post categories by narrowing the base data's category tree to the
 * picked first-level code and turning its branches into options.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.LevelListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The second level of the post category picked on the first (the activity's
 * "mSearchPostOneListClickItem").
 */
public class PostCategoryTwoAdapter extends LevelListAdapter {

	public PostCategoryTwoAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = baseData();
		// Without base data, two stays null and groupOptions receives it as is.
		Map<String, Map<String, String>> two = baseData == null ? null
				: group(baseData.getPostCategory(), pickedCode("mSearchPostOneListClickItem"));
		return groupOptions(two);
	}
}
