/*
 * Lists the first level of the post categories from the locally kept base data, through
 * LevelListAdapter's groupOptions.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.LevelListAdapter;

import java.util.List;

/**
 * The post categories' first level.
 */
public class PostCategoryOneAdapter extends LevelListAdapter {

	public PostCategoryOneAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = baseData();
		// When there is no base data, null is handed on to groupOptions.
		return groupOptions(baseData == null ? null : baseData.getPostCategory());
	}
}
