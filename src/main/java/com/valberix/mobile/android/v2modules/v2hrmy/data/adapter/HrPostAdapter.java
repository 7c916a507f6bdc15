package com.valberix.mobile.android.v2modules.v2hrmy.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Opening or closing the post the activity names ("postId").
 */
public class HrPostAdapter extends RemoteRecordAdapter {

	public HrPostAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/post/myPost.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Both the load and switchPostStatus send this postId.
		params.put("postId", ((BaseFrameFragment) fragment).getParamActivity("postId"));
		return params;
	}

	/** Opens (true) or closes the post: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> switchPostStatus(boolean open) {
		// Starts from the load's params, so the switch goes to the same post.
		Map<String, Object> params = new HashMap<String, Object>(getParams());
		// The server takes "1" for open and "0" for closed.
		params.put("postStatus", open ? "1" : "0");
		return RemoteRecordAdapter.post("/mobile/mod200/post/switchPost.do", params);
	}
}
