/*
 * Supplies a selector with its options from locally cached base data.
 */
package com.valberix.mobile.android.modules.hpost.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.List;

/**
 * 选择职位的工作性质：基础数据中的选项
 */
public class PostWorkTypeAdapter extends SelectAdapter {

	public PostWorkTypeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
		// getWorkNature is read only after hasLocalData confirms a local copy exists; otherwise
		// null is handed to ModuleData.options.
		return ModuleData.options(baseData.hasLocalData() ? baseData.getWorkNature() : null);
	}
}
