/*
 * The concrete form of PostDetailPlanAdapter, so all of its behaviour comes from
 * PostDetailDataAdapter.
 */
package com.valberix.mobile.android.modules.v2postdetail.model.adapter;

import androidx.fragment.app.Fragment;

/**
 * 职位详情页(v2)的职位：页面参数 postId 的职位
 */
public class PostDetailPlanAdapterImpl extends PostDetailPlanAdapter {

	public PostDetailPlanAdapterImpl(Fragment fragment) {
		super(fragment);
	}
}
