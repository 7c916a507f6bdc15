package com.valberix.mobile.android.modules.hpost.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;

/**
 * 招聘方查看自己发布的职位
 */
public class HrPostDetailAdapter extends PostDetailDataAdapter {

	/**
	 * Loading by the postId page parameter and the share data are inherited unchanged.
	 */
	public HrPostDetailAdapter(Fragment fragment) {
		super(fragment);
	}
}
