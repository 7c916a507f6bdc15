/*
 * Lists the top level of the base data's area tree, the provinces, through groupOptions.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.LevelListAdapter;

import java.util.List;

/**
 * The provinces of the city picker.
 */
public class PositionOneGradeAdapter extends LevelListAdapter {

	public PositionOneGradeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = baseData();
		// Without base data, null is handed to groupOptions.
		return groupOptions(baseData == null ? null : baseData.getArea());
	}
}
