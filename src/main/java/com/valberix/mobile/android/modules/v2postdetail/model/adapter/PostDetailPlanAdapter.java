/*
 * An abstract subclass of PostDetailDataAdapter that adds nothing; it only passes the fragment to
 * the parent.
 */
package com.valberix.mobile.android.modules.v2postdetail.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;

/**
 * 职位详情页(v2)的职位数据：entpId、postId、postName、isDelv 等
 */
public abstract class PostDetailPlanAdapter extends PostDetailDataAdapter {

	public PostDetailPlanAdapter(Fragment fragment) {
		super(fragment);
	}
}
