package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import androidx.fragment.app.Fragment;

/**
 * What a row of a campus activity list does when its title is tapped: it opens the activity.
 */
public class SchoolAdapterListener {

	private final Fragment fragment;

	public SchoolAdapterListener(Fragment fragment) {
		this.fragment = fragment;
	}

	public void onActivityClick(Object row) {
		// Opens with toFlag 1; a null row opens nothing.
		ActivityDetailLauncher.launch(fragment.getActivity(), row, 1);
	}
}
