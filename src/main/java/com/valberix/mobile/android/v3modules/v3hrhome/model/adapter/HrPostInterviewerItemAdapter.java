package com.valberix.mobile.android.v3modules.v3hrhome.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerPostListItemFragment;

/**
 * One candidate's video interview on its card: the record the page was made with.
 */
public class HrPostInterviewerItemAdapter extends PlaneDataAdapter {

	public HrPostInterviewerItemAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected Object loadItem() {
		// No request: the fragment must be a HrVideoInterViewerPostListItemFragment, and its map
		// is the record.
		return ((HrVideoInterViewerPostListItemFragment) fragment).getMap();
	}
}
