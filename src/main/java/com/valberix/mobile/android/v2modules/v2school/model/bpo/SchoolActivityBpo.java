package com.valberix.mobile.android.v2modules.v2school.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * A campus activity as it is shared: {success, url, title, summary, pic, msg}.
 */
public class SchoolActivityBpo extends BaseBpo {

	public SchoolActivityBpo(Context context) {
		super(context);
	}

	public Map<String, Object> getActivityInfo(String activityId) {
		// type is always "activity" here; only activityId varies between calls. flat() gives the
		// single map the class comment lists.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/school/activity/shareInfo.do",
				ModuleData.params().add("activityId", activityId).add("type", "activity")));
	}
}
