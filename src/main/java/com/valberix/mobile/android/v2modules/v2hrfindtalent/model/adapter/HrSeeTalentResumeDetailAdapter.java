package com.valberix.mobile.android.v2modules.v2hrfindtalent.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A job seeker's resume as a recruiter views it (the activity's "resumeId", or its "userId", the talent's): his data, wishes and
 * sections; the recruiter's company state; his phone only as the server gives it (to a recruiter who
 * paid); and what sharing it takes.
 */
public class HrSeeTalentResumeDetailAdapter extends RemoteRecordAdapter {

	public HrSeeTalentResumeDetailAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/resumeDetail.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("resumeId", ((BaseFrameFragment) fragment).getParamActivity("resumeId"));
		// Both ids are sent; post drops whichever one the activity lacks.
		params.put("userId", ((BaseFrameFragment) fragment).getParamActivity("userId"));
		return params;
	}

	@Override
	protected Object[] getBoundFields() {
		return new Object[] {R.id.tv_user_name, "userName", R.id.tv_people_label, "roleLabel", R.id.tv_signature, "signature", R.id.tv_hope_post, "post", R.id.tv_hope_city, "expectCity", R.id.tv_hope_salary, "expectSalary"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// The s_ keys hold text copies, "" when absent.
		item.put("s_ResumeId", text(item, "id"));
		item.put("s_UserName", text(item, "userName"));
		// Two more calls off the UI thread. Either failing leaves its fields "", and the resume
		// still loads.
		Map<String, Object> contact = RemoteRecordAdapter.record("/mobile/mod200/resume/talentMobile.do", getParams());
		item.put("s_UserMobile", contact == null ? "" : text(contact, "mobile"));
		Map<String, Object> entp = RemoteRecordAdapter.record("/mobile/mod200/entp/authority.do", null);
		// Each state becomes text, "" when unknown, so readers never get null.
		for (String state : new String[] {"entpCertPsSt", "gdeStep2St", "entpVdPsSt", "hrPubPostSt", "hrPubCircleSt"}) {
			item.put(state, entp == null ? "" : text(entp, state));
		}
		// A missing or empty isDelv becomes "", and a present one its text.
		item.put("isDelv", text(item, "isDelv"));
	}

	/** {success, msg, url, title, summary, pic} for sharing the resume, or null when offline. */
	public Map<String, Object> getResumeDetail() {
		// Shares with the same ids the detail was loaded by.
		return RemoteRecordAdapter.shareData("resume", getParams());
	}
}
