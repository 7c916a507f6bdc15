/*
 * Loads the job seeker's credit score as one map through PlaneDataAdapter's loadItem hook: one
 * POST, flattened by ModuleData.flat.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * The job seeker's credit file: {evalScore} ("0" until he has one).
 */
public class CreditDetailAdapter extends PlaneDataAdapter {

	public CreditDetailAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		Map<String, Object> item = ModuleData.flat(ModuleData.post("/mobile/mod200/credit/getCreditScore.do", ModuleData.params()));
		// A null map is returned as it is; only a map that lacks evalScore gets "0" put in.
		if (item != null && item.get("evalScore") == null) {
			item.put("evalScore", "0");
		}
		return item;
	}
}
