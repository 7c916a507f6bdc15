/*
 * Loads one training camp's detail record from the elite detail service, keyed by the activityId
 * parameter of the hosting screen.
 */
package com.valberix.mobile.android.v3modules.v3talentgrowelite.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

/**
 * A training camp (param "activityId"): {id, activityDesc, dynamicTypeId, dynamicTypeName,
 * userRegType}.
 */
public class TalentEliteAdapter extends PlaneDataAdapter {

	public TalentEliteAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// The fragment must be a BaseFrameFragment, or this cast throws.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/school/elite/detail.do",
				ModuleData.params().add("activityId", ((BaseFrameFragment) fragment).getParamStringActivity("activityId"))));
	}
}
