package com.valberix.mobile.android.v3modules.v3talentgrowelite.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.v3modules.v3common.bpo.LegacyAnswer;

import java.util.Map;

/**
 * Signs the job seeker up for a training camp, with his reason: {success, msg}.
 */
public class TalentApplyBpo extends BaseBpo {

	public TalentApplyBpo(Context context) {
		super(context);
	}

	public Map<String, Object> applyActivity(String activityId, Object reason) {
		return LegacyAnswer.post("/mobile/mod200/school/elite/apply.do",
				LegacyAnswer.params().add("activityId", activityId).add("reason", String.valueOf(reason)));
	}
}
