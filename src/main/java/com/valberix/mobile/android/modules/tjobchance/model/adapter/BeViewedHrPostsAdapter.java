/*
 * Pages through the posts of one recruiter, named by the hrUserId page parameter, and renders
 * postName with fmtPostSalary on each row. Every page request sends that parameter alongside
 * pageNum.
 */
package com.valberix.mobile.android.modules.tjobchance.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 看过我简历的招聘方(页面参数 hrUserId)正在招聘的职位
 */
public class BeViewedHrPostsAdapter extends DataAdapter {

	public BeViewedHrPostsAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return ModuleData.rows(ModuleData.post("/mobile/mod105/post/listHrPost.do", ModuleData.params()
				.add("hrUserId", ModuleData.param(fragment, "hrUserId")).add("pageNum", pageIndex)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "postName", "fmtPostSalary");
	}
}
