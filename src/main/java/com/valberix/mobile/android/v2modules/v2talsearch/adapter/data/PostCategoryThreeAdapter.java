/*
 * Lists the third level of the post categories. It takes the category tree from the base data and
 * narrows it to the branch of the picked first-level code, then to the branch of the picked
 * second-level code. It then turns that last map into options.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.LevelListAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The posts of the second-level category picked (the activity's "mSearchPostOneListClickItem" and
 * "mSearchPostTwoListClickItem").
 */
public class PostCategoryThreeAdapter extends LevelListAdapter {

	public PostCategoryThreeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = baseData();
		// Without base data, two is null and is still handed to group on the next line; a null
		// three becomes a null input to ModuleData.options.
		Map<String, Map<String, String>> two = baseData == null ? null
				: group(baseData.getPostCategory(), pickedCode("mSearchPostOneListClickItem"));
		Map<String, String> three = group(two, pickedCode("mSearchPostTwoListClickItem"));
		// The copy widens Map<String, String> to the Map<String, Object> that ModuleData.options
		// takes, and LinkedHashMap keeps the order of three.
		return ModuleData.options(three == null ? null : new LinkedHashMap<String, Object>(three));
	}
}
