package com.valberix.mobile.android.v3modules.v3talentgrowelite.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * Signs the job seeker up for a training camp, with his reason: {success, msg}.
 */
public class TalentApplyBpo extends BaseBpo {

	public TalentApplyBpo(Context context) {
		super(context);
	}

	public Map<String, Object> applyActivity(String activityId, Object reason) {
		// String.valueOf sends a null reason as the text "null", and any other object as its
		// toString.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/school/elite/apply.do",
				ModuleData.params().add("activityId", activityId).add("reason", String.valueOf(reason))));
	}
}
