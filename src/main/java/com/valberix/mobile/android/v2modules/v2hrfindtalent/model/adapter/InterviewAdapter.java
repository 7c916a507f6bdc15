package com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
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
		// Copies the record's "id" to "entpId", so the company's key can be read under that name.
		item.put("entpId", item.get("id"));
	}

	/**
	 * Sends the interview notice (to the address the hosting screen stored as "url", a video
	 * interview's, else the plain notice's): {success, msg}, or null when the server could not be
	 * reached.
	 */
	public Map<String, Object> sendInterview(ParamMap notice) {
		// A missing or empty "url" falls back to the plain notice path. The cast requires the
		// hosting fragment to be a BaseFrameFragment.
		String url = ((BaseFrameFragment) fragment).getParamStringActivity("url");
		return RemoteRecordAdapter.post(StringUtils.isEmpty(url) ? "/mobile/mod200/recruit/sendInterview.do" : url, notice);
	}
}
