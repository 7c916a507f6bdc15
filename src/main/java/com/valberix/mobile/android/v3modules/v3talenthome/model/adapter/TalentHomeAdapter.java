/*
 * Loads the job seeker's home record from the talent home service as one flattened map, sending no
 * parameters.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

/**
 * The job seeker's home record (his job intention and counts).
 */
public class TalentHomeAdapter extends PlaneDataAdapter {

	public TalentHomeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/home/talentHome.do", ModuleData.params()));
	}
}
