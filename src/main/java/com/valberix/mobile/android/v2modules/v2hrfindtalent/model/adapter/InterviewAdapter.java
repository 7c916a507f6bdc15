package com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Map;

/**
 * The recruiter's company (its "entpId") for an interview notice, and sending the notice.
 */
public class InterviewAdapter extends RemoteRecordAdapter {

	public InterviewAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/entp/myEntp.do";
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		item.put("entpId", item.get("id"));
	}

	/** Sends the interview notice: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> sendInterview(ParamMap notice) {
		return RemoteRecordAdapter.post("/mobile/mod200/recruit/sendInterview.do", notice);
	}
}
