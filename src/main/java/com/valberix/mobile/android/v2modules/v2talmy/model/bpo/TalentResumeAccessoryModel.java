package com.valberix.mobile.android.v2modules.v2talmy.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The job seeker's resume as a whole: its attachment removed, refreshed (brought up in the
 * recruiters' lists), opened to all companies (0) or to the contracted ones only (1). Each answers
 * {success, msg}, or null when the server could not be reached.
 */
public class TalentResumeAccessoryModel extends BaseBpo {

	public TalentResumeAccessoryModel(Context context) {
		super(context);
	}

	public Map<String, Object> deleteAccessory() {
		// Sends no parameters, passing null as the map.
		return RemoteRecordAdapter.post("/mobile/mod200/resume/delAccessory.do", null);
	}

	public Map<String, Object> refreshResume() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Milliseconds since the epoch as text, for example "1700000000000".
		params.put("refreshTime", String.valueOf(System.currentTimeMillis()));
		return RemoteRecordAdapter.post("/mobile/mod200/resume/refreshResume.do", params);
	}

	public Map<String, Object> setResumeStatus(int resumeStatus, String resumeId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// 0 opens the resume to all companies and 1 to the contracted ones only. The value is sent
		// as text.
		params.put("resumeStatus", String.valueOf(resumeStatus));
		params.put("resumeId", resumeId);
		return RemoteRecordAdapter.post("/mobile/mod200/resume/setResumeStatus.do", params);
	}
}
