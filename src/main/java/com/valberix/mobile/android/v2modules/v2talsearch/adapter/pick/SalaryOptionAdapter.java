package com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.List;

/**
 * The salary filter of the job and talent searches, "全部" first (it clears the filter).
 */
public class SalaryOptionAdapter extends SelectAdapter {

	public SalaryOptionAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
		// With no local base data, null goes to wrapQuanBu instead of getSalaryRange. A new
		// CopyOfBaseDataBpo is made on each load.
		return ModuleData.options(baseData.wrapQuanBu(baseData.hasLocalData() ? baseData.getSalaryRange() : null));
	}
}
