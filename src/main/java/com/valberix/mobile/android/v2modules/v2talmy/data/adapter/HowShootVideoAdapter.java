package com.valberix.mobile.android.v2modules.v2talmy.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.List;
import java.util.Map;

/**
 * The example videos that show how to shoot a video resume.
 */
public class HowShootVideoAdapter extends RemoteRecordAdapter {

	public HowShootVideoAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/exampleVideos.do";
	}

	/** The example videos, or null when the server could not be reached. */
	public List<Map<String, Object>> loadVideoList() {
		// Only the first page is asked for, with no parameters; further pages are not fetched
		// here.
		return RemoteListAdapter.list(getPath(), null, 1);
	}
}
