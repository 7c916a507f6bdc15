package com.valberix.mobile.android.v2modules.v2hrfindtalent.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A video interview invitation to a job seeker (the activity names him, the post and the address to
 * send to in "url").
 */
public class InterviewerInviteAdapter extends RemoteRecordAdapter {

	public InterviewerInviteAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/post/myPost.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// A missing postId is dropped by post, so the server then gets none.
		params.put("postId", ((BaseFrameFragment) fragment).getParamActivity("postId"));
		return params;
	}

	@Override
	protected Object[] getBoundFields() {
		// Once loaded, the post's name is shown in the post picker.
		return new Object[] {R.id.st_choice_post, "postName"};
	}

	/** Sends the invitation: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> submitInterview(Map<String, ?> invitation) {
		// The target path is the activity's "url", not a fixed one.
		return RemoteRecordAdapter.post(String.valueOf(((BaseFrameFragment) fragment).getParamActivity("url")), invitation);
	}
}
