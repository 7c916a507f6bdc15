package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import androidx.fragment.app.Fragment;

/**
 * The job seeker's own posts in the career circle.
 */
public class MyDynamicCircleAdapter extends DynamicCircleAdapter {

	public MyDynamicCircleAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		// Only the path differs. The rows, typeId and tap handling all come from
		// DynamicCircleAdapter.
		return "/mobile/mod200/school/dynamic/myList.do";
	}
}
