package com.valberix.mobile.android.v3modules.v3talentgrow_up.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The head of the training camp page: rollInfo (the news lines that scroll by) and location (the
 * address of the review of past camps).
 */
public class GrowHomeAdapter extends PlaneDataAdapter {

	public GrowHomeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		Map<String, Object> item = ModuleData.flat(ModuleData.post("/mobile/mod200/school/elite/home.do", ModuleData.params()));
		// A null record is returned untouched.
		if (item != null) {
			ArrayList<String> lines = new ArrayList<String>();
			if (item.get("rollInfo") instanceof List) {
				for (Object line : (List<?>) item.get("rollInfo")) {
					lines.add(String.valueOf(line));
				}
			}
			// Always replaced, so readers get an ArrayList of strings, empty when missing or not a
			// list; a null element becomes "null".
			item.put("rollInfo", lines);
		}
		return item;
	}
}
