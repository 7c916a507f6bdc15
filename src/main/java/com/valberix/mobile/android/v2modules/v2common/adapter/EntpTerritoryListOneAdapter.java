/*
 * First level of the company-field picker: one option per industry group, built by groupOptions
 * from the keys of the base data's getSupIndustry map.
 */
package com.valberix.mobile.android.v2modules.v2common.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.List;

/**
 * The industries a company's field is picked from.
 */
public class EntpTerritoryListOneAdapter extends LevelListAdapter {

	public EntpTerritoryListOneAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = baseData();
		// baseData() is null until the base data has been stored; groupOptions then receives null
		// and builds from no groups.
		return groupOptions(baseData == null ? null : baseData.getSupIndustry());
	}
}
