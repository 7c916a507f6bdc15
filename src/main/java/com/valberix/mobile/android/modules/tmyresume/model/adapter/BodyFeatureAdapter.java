/*
 * Saves a résumé's body measurements by posting the given ParamMap to saveBodyFeature.
 */
package com.valberix.mobile.android.modules.tmyresume.model.adapter;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * 保存身体特征(身高、体重、胸围、腰围、臀围)
 */
public class BodyFeatureAdapter {

	public BodyFeatureAdapter(Context context) {
	}

	/**
	 * success、msg
	 */
	public Map<String, Object> save(ParamMap bodyFeature) {
		// The caller's map becomes the request parameters, and the answer is returned as is.
		return ModuleData.post("/mobile/mod105/resume/saveBodyFeature.do", ModuleData.params(bodyFeature));
	}
}
