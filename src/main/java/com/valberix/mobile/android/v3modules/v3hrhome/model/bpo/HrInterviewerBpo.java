/*
 * Sends one markUnsuitable.do request with the recruit id and resume id and returns the flattened
 * response map.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * Marks a candidate of a video interview as not suitable: {success, msg}.
 */
public class HrInterviewerBpo extends BaseBpo {

	public HrInterviewerBpo(Context context) {
		super(context);
	}

	public Map<String, Object> markUnsuitable(String recruitId, String talResumeId) {
		return ModuleData.flat(ModuleData.post("/mobile/mod205/interview/markUnsuitable.do",
				ModuleData.params().add("recruitId", recruitId).add("talResumeId", talResumeId)));
	}
}
