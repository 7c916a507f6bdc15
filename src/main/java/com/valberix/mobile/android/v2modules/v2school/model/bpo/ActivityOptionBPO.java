package com.valberix.mobile.android.v2modules.v2school.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * The user's own part in a campus activity: taking it off his list (his registration).
 */
public class ActivityOptionBPO extends BaseBpo {

	public ActivityOptionBPO(Context context) {
		super(context);
	}

	/** {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> deleteActivity(String activityId) {
		// The map is immutable and holds only activityId. A null id is put in as null, not left
		// out.
		return RemoteRecordAdapter.post("/mobile/mod200/school/activity/cancel.do", Collections.singletonMap("activityId", activityId));
	}
}
