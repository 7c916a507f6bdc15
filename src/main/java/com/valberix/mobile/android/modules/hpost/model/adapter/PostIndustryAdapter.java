package com.valberix.mobile.android.modules.hpost.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择行业(第一级)：基础数据中的行业
 */
public class PostIndustryAdapter extends SelectAdapter {

	public PostIndustryAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		List<String> options = new ArrayList<String>();
		// The bare separator is always the first option, ahead of every industry.
		options.add("===");
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
		if (baseData.hasLocalData()) {
			for (String industry : baseData.getSupIndustry().keySet()) {
				// Keys have the form "a===b", and each option swaps the parts, e.g. "01===IT"
				// becomes "IT===01". Keys that do not split into exactly two parts are dropped.
				String[] keyValue = industry.split("===");
				if (keyValue.length == 2) {
					options.add(keyValue[1] + "===" + keyValue[0]);
				}
			}
		}
		return options;
	}
}
