package com.valberix.mobile.android.modules.hpost.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.List;
import java.util.Map;

/**
 * 选择行业(第二级)：页面参数 key、value 所指行业下的分类
 */
public class PostIndustryClassifyAdapter extends SelectAdapter {

	public PostIndustryClassifyAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<String> loadOptions() {
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
		// Rebuilds the first-level key in stored order, key then value, e.g. key "01" and value
		// "IT" find "01===IT". No match gives null.
		Map<String, Object> classify = baseData.hasLocalData() ? baseData.getSupIndustry()
				.get(ModuleData.param(fragment, "key") + "===" + ModuleData.param(fragment, "value")) : null;
		return ModuleData.options(classify);
	}
}
