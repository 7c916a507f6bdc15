package com.valberix.mobile.android.v3modules.v3talentgrowelite.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * Whether the job seeker has signed up for a training camp: {success, content (the number of his
 * sign-ups to it), msg (已报名 or 未报名)}.
 */
public class TalentStatusBpo extends BaseBpo {

	public TalentStatusBpo(Context context) {
		super(context);
	}

	public Map<String, Object> getStatus(String activityId) {
		Map<String, Object> status = ModuleData.flat(ModuleData.post("/mobile/mod200/school/elite/applyStatus.do",
				ModuleData.params().add("activityId", activityId)));
		// Only a Boolean true counts as success; otherwise the server's msg stays.
		if (status != null && Boolean.TRUE.equals(status.get("success"))) {
			// Only the string "0" reads as not signed up; any other content, a missing one
			// included, reads as signed up.
			status.put("msg", "0".equals(status.get("content")) ? "未报名" : "已报名");
		}
		return status;
	}
}
