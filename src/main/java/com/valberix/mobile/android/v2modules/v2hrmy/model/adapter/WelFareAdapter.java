package com.valberix.mobile.android.v2modules.v2hrmy.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHotAdapter;

/**
 * The welfare tags a company may give its posts, as tags.
 */
public class WelFareAdapter extends SearchHotAdapter {

	public WelFareAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		// Only the source differs from the hot search tags; showing them is inherited.
		return "/mobile/mod200/entp/welfareTags.do";
	}
}
