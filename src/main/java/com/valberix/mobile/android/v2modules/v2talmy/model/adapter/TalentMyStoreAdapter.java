package com.valberix.mobile.android.v2modules.v2talmy.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The posts the job seeker saved, and removing one.
 */
public class TalentMyStoreAdapter extends RemoteListAdapter {

	public TalentMyStoreAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/interact/storeList.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// The keys read from each saved post's row: the post's name, the company and the salary.
		return new String[][] {{"postName"}, {"entpName"}, {"salary"}};
	}

	/** Removes the saved post: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> deleteById(String id) {
		return RemoteRecordAdapter.post("/mobile/mod200/interact/deleteStore.do", Collections.singletonMap("id", id));
	}

	/**
	 * Sends the same request as deleteById, under the deleteItem name that WorkDataAdapter also
	 * uses.
	 */
	public Map<String, Object> deleteItem(String id) {
		return deleteById(id);
	}
}
