/*
 * Recruiter-side post detail screen: gives the shared post detail base a lazily created, reused
 * HrPostDetailAdapter, and overrides initBottom with an empty body so no bottom toolbar is built.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import com.valberix.mobile.android.modules.hpost.model.adapter.HrPostDetailAdapter;
import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;
import com.valberix.mobile.android.modules.hr.fragment.CommonPostDetailFragment;

/**
 * 招聘者对应的职位详情
 * 
 */
public class Copy_2_of_HrPostDetailFragment extends CommonPostDetailFragment {
	/**
	 * 职位详情数据适配器
	 */
	private HrPostDetailAdapter mHrPostDetailAdapter;

	@Override
	protected PostDetailDataAdapter getPostDetailDataAdapter() {
		if (mHrPostDetailAdapter == null) {
			mHrPostDetailAdapter = new HrPostDetailAdapter(this);
		}
		return mHrPostDetailAdapter;
	}

	@Override
	protected void initBottom() {
		// 招聘者端无底部工具条
	}

}
