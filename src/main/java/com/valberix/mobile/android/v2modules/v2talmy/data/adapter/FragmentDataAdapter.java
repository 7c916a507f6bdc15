/*
 * Fetches the recruiter's view of one interview notice from hrInterviewNotice.do for the
 * activity's "recruitId". It binds the notice's fields to text views, and completeItem copies
 * "postId" into "post" on the loaded record.
 */
package com.valberix.mobile.android.v2modules.v2talmy.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The interview a recruiter sent (the activity's "recruitId"), as he sees it; "post" is its post's id.
 */
public class FragmentDataAdapter extends RemoteRecordAdapter {

	public FragmentDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/recruit/hrInterviewNotice.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("recruitId", ((BaseFrameFragment) fragment).getParamActivity("recruitId"));
		return params;
	}

	@Override
	protected Object[] getBoundFields() {
		// The view ids and record keys alternate in pairs, so tv_talent_name shows "userName", for
		// example.
		return new Object[] {R.id.tv_post_name, "postName", R.id.tv_talent_name, "userName", R.id.tv_interview_time, "interviewTime", R.id.tv_interview_address, "interviewAddress", R.id.tv_interview_contact, "contactPeople", R.id.tv_interview_phone, "contactPhone", R.id.tv_interview_desc, "textDesc"};
	}

	@Override
	protected void completeItem(Map<String, Object> item) {
		// When the record has no "postId", the value stored under "post" is null.
		item.put("post", item.get("postId"));
	}
}
