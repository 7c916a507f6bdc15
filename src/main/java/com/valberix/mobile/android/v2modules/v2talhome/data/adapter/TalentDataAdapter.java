package com.valberix.mobile.android.v2modules.v2talhome.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2talhome.model.adapter.TalentHomeDataAdapter;

import java.util.List;
import java.util.Map;

/**
 * The logged-in talent's home page (the same sections as before login) and the daily sign-in.
 */
public class TalentDataAdapter extends PlaneDataAdapter {
	/**
	 * loadIndexData and loadLocalIndexData both use this path. The logged-in copy is therefore
	 * kept apart from the logged-out page's cache.
	 */
	private static final String INDEX_PATH = "/mobile/mod200/index/talentLoginedIndex.do";

	public TalentDataAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// This is a network call. A successful answer is also stored for loadLocalIndexData.
		return loadIndexData();
	}

	public Map<String, List<Map<String, Object>>> loadIndexData() {
		return TalentHomeDataAdapter.loadIndex(context, INDEX_PATH);
	}

	public Map<String, List<Map<String, Object>>> loadLocalIndexData() {
		return TalentHomeDataAdapter.cachedIndex(context, INDEX_PATH);
	}

	/** {success, msg} of today's sign-in, or null when the server could not be reached. */
	public Map<String, Object> signIn() {
		return RemoteRecordAdapter.post("/mobile/mod200/user/signIn.do", null);
	}
}
