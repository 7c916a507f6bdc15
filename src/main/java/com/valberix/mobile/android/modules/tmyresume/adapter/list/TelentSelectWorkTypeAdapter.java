/*
 * Supplies the job-status choices for a selection list from the base data stored on the device.
 */
package com.valberix.mobile.android.modules.tmyresume.adapter.list;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.List;

/**
 * 选择工作状态：基础数据中的选项
 */
public class TelentSelectWorkTypeAdapter extends SelectAdapter {

	public TelentSelectWorkTypeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
		// The job-status list is read only when local base data exists; otherwise
		// ModuleData.options turns null into the option list.
		return ModuleData.options(baseData.hasLocalData() ? baseData.getUserJobStatus() : null);
	}
}
