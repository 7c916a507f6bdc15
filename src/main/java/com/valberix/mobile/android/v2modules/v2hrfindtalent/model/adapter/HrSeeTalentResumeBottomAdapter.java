/*
 * Loads the chance record by the activity's "chanceId", and posts the recruiter's verdict to one
 * of two endpoints.
 */
package com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The recruiter's verdict on a resume he received (the activity's "chanceId"): fit or unfit.
 */
public class HrSeeTalentResumeBottomAdapter extends RemoteRecordAdapter {

	public HrSeeTalentResumeBottomAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/recruit/chance.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("chanceId", ((BaseFrameFragment) fragment).getParamActivity("chanceId"));
		return params;
	}

	/**
	 * Both verdicts send the activity's "chanceId" and "resumeId" to the given path and return the
	 * server's answer as is.
	 */
	private Map<String, Object> mark(String path) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("chanceId", ((BaseFrameFragment) fragment).getParamActivity("chanceId"));
		params.put("resumeId", ((BaseFrameFragment) fragment).getParamActivity("resumeId"));
		return RemoteRecordAdapter.post(path, params);
	}

	/** {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> markFit() {
		return mark("/mobile/mod200/recruit/markFit.do");
	}

	/**
	 * Same answer as markFit, posted to the unfit endpoint.
	 */
	public Map<String, Object> markUnfit() {
		return mark("/mobile/mod200/recruit/markUnfit.do");
	}
}
