package com.valberix.mobile.android.v3modules.v3hrhome.logic.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v3modules.v3hrhome.logic.loader.HrVideoInterviewerDataSource;

/**
 * The cards of the answered video interviews of the screen's post; it loads them when it is made
 * (off the UI thread).
 */
public class HrVideoPostCardAdapter extends HrVideoPostPagerAdapter {

	public HrVideoPostCardAdapter(Fragment fragment) {
		super(fragment.getChildFragmentManager());
		// Requests in the constructor, so build it off the UI thread; the host activity must be a
		// BaseFrameActivity.
		data = new HrVideoInterviewerDataSource(fragment.getActivity()).getPostList();
	}
}
