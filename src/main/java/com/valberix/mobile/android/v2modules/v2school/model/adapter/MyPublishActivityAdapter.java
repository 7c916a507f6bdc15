package com.valberix.mobile.android.v2modules.v2school.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

/**
 * The campus activities the user published.
 */
public class MyPublishActivityAdapter extends RemoteListAdapter {

	public MyPublishActivityAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/activity/myPublish.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// Three groups of keys in the grouping RemoteListAdapter.bindRow reads. Only the first
		// group offers two names.
		return new String[][] {{"activityName", "title"}, {"address"}, {"startTime"}};
	}

	/** Loads the first page again; it shows at the next notifyDataSetChanged(). */
	public void refresh() {
		// Nothing is redrawn here, so a screen that wants the new rows shown must still notify the
		// adapter.
		refreshData();
	}
}
