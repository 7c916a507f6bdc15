/*
 * Lists the cities of the picked province. It narrows the base data's area tree by the code the
 * activity keeps under "keyPositionTwoList" and turns the result into options.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.LevelListAdapter;

import java.util.List;

/**
 * The cities of the province picked on the first level (the activity's "keyPositionTwoList").
 */
public class PickTwoOthersAdapter extends LevelListAdapter {

	public PickTwoOthersAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = baseData();
		// Without base data, null reaches ModuleData.options.
		return ModuleData.options(baseData == null ? null : group(baseData.getArea(), pickedCode("keyPositionTwoList")));
	}
}
