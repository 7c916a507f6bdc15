package com.valberix.mobile.android.v2modules.v2talmy.adapter.importing;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

/**
 * The job sites a resume can be imported from (code, entpName).
 */
public class ImportFromSourceAdapter extends RemoteListAdapter {

	public ImportFromSourceAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/import/sources.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// Only entpName is shown for each site; the code the class names is not displayed.
		return new String[][] {{"entpName"}};
	}
}
