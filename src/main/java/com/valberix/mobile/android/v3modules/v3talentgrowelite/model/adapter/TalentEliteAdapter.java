package com.valberix.mobile.android.v3modules.v3talentgrowelite.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleHttp;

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
		return ModuleHttp.flat(ModuleHttp.post("/mobile/mod200/school/elite/detail.do",
				ModuleHttp.params().add("activityId", ((BaseFrameFragment) fragment).getParamStringActivity("activityId"))));
	}
}
