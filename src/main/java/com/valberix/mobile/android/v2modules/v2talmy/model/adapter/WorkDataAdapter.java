package com.valberix.mobile.android.v2modules.v2talmy.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One job of the job seeker's resume (the activity's "id"), saved as a new or changed one, or removed.
 */
public class WorkDataAdapter extends RemoteRecordAdapter {

	public WorkDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/workDetail.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The activity's "id" names the job to load. When it is null the entry is new; see
		// loadItem.
		params.put("id", ((BaseFrameFragment) fragment).getParamActivity("id"));
		return params;
	}

	@Override
	protected Object[] getBoundFields() {
		// These are pairs of view id and record key, in that order. Keep the array even-length,
		// because a dropped entry shifts every later pair.
		return new Object[] {R.id.et_company_name, "entName", R.id.et_post_text, "post", R.id.et_start_time, "startTime", R.id.et_end_time, "endTime", R.id.et_text_describe, "jobRes"};
	}

	/** A new entry has nothing to load. */
	@Override
	protected Object loadItem() {
		// With no id the server is not asked. An empty map still goes through completeItem before
		// it is returned.
		if (((BaseFrameFragment) fragment).getParamActivity("id") != null) {
			return super.loadItem();
		}
		Map<String, Object> item = new HashMap<String, Object>();
		completeItem(item);
		return item;
	}

	/** {success, msg} of adding, or null when the server could not be reached. */
	public Map<String, Object> addItem(ParamMap item) {
		return RemoteRecordAdapter.post("/mobile/mod200/resume/saveWork.do", item);
	}

	/**
	 * Adding and changing post to the same saveWork.do path.
	 */
	public Map<String, Object> updateItem(ParamMap item) {
		return addItem(item);
	}

	public Map<String, Object> deleteItem(String id) {
		return RemoteRecordAdapter.post("/mobile/mod200/resume/delWork.do", Collections.singletonMap("id", id));
	}
}
