/*
 * Loads one record by posting hrHome.do with no parameters and returning the flattened response
 * from loadItem.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

/**
 * The recruiter's home record (his company and counts).
 */
public class HrHomeAdapter extends PlaneDataAdapter {

	public HrHomeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/home/hrHome.do", ModuleData.params()));
	}
}
