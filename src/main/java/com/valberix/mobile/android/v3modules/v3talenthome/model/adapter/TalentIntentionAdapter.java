/*
 * Loads the job intention for its form from the expect-info service and saves the edited fields
 * back through the edit service.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * The job intention: loaded for the form, saved by submit.
 */
public class TalentIntentionAdapter extends PlaneDataAdapter {

	public TalentIntentionAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/resume/getExpectInfo.do", ModuleData.params()));
	}

	/** Saves postCatgCode, postCatg, post, jobNature, expectCity and expectSalary: {success, msg}. */
	public Map<String, Object> submit(ParamMap map) {
		UrlParamsBuilder params = ModuleData.params();
		// Every entry becomes a form field. Null values are sent as "" and the rest as their
		// String.valueOf text, so expectSalary 5000 is sent as "5000".
		for (Map.Entry<String, Object> e : map.entrySet()) {
			params.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
		}
		return ModuleData.flat(ModuleData.post("/mobile/mod200/resume/editExpectInfo.do", params));
	}
}
