package com.valberix.mobile.android.v2modules.v2hrmy.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.ValidatableAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recruiter's posts (postId, "status" true when open) to refresh, open or close, or remove (the
 * activity's "postId").
 */
public class HrPostMngDataAdapter extends RemoteListAdapter implements ValidatableAdapter {

	public HrPostMngDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/post/myPosts.do";
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"postName"}, {"postCity"}, {"refreshTime"}};
	}

	/**
	 * Set by the first page that loads and never cleared in this class, so once true it stays
	 * true.
	 */
	private boolean loaded;

	@Override
	protected List<?> loadPage(int pageIndex) {
		// A null page means the load failed. The rows are then returned as they are, and loaded
		// keeps its value.
		List<Map<String, Object>> rows = (List<Map<String, Object>>) super.loadPage(pageIndex);
		if (rows != null) {
			loaded = true;
			for (Map<String, Object> row : rows) {
				// Copies id to postId. Status is true only for postStatus "1"; any other code, or
				// none, counts as closed.
				row.put("postId", text(row, "id"));
				row.put("status", "1".equals(text(row, "postStatus")));
			}
		}
		return rows;
	}

	/** Whether the posts could be loaded. */
	@Override
	public boolean isValidData() {
		return loaded;
	}

	/** Brings the post up in the job seekers' lists: {success, msg}, or null when offline. */
	public Map<String, Object> refreshPost(String postId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("postId", postId);
		// The client's clock, in milliseconds since the epoch, sent as text.
		params.put("refreshTime", String.valueOf(System.currentTimeMillis()));
		return RemoteRecordAdapter.post("/mobile/mod200/post/refreshPost.do", params);
	}

	/** Opens (true) or closes the post. */
	public Map<String, Object> switchPost(String postId, boolean open) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("postId", postId);
		// Same "1"/"0" code as HrPostAdapter.switchPostStatus.
		params.put("postStatus", open ? "1" : "0");
		return RemoteRecordAdapter.post("/mobile/mod200/post/switchPost.do", params);
	}

	/** Removes the post the activity names ("postId"). */
	public boolean deletePost() {
		// Unlike refreshPost and switchPost, the post comes from the activity's params, not an
		// argument.
		Object postId = ((BaseFrameFragment) fragment).getParamActivity("postId");
		return RemoteRecordAdapter.isSuccess(RemoteRecordAdapter.post("/mobile/mod200/post/deletePost.do", Collections.singletonMap("postId", postId)));
	}

	public void reloadData() {
		// Public way to reach the inherited refreshData.
		refreshData();
	}
}
