/*
 * Second level of the company-field picker: the options of the industry group whose code the first
 * level stored under "keyPositionTwoList".
 */
package com.valberix.mobile.android.v2modules.v2common.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.List;

/**
 * The fields of the industry picked on the first level (the activity's "keyPositionTwoList").
 */
public class EntpTerritoryTwoListAdapter extends LevelListAdapter {

	public EntpTerritoryTwoListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = baseData();
		// pickedCode takes the code from the stored "name===code" row, so "IT===01" gives 01,
		// which group matches to the key "01===IT". Missing base data, no pick, or no matching
		// group all pass null to ModuleData.options.
		return ModuleData.options(baseData == null ? null : group(baseData.getSupIndustry(), pickedCode("keyPositionTwoList")));
	}
}
