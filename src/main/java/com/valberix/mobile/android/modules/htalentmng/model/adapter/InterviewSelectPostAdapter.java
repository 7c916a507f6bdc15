/*
 * Pages through the employer's own posts so one can be picked when sending an interview notice,
 * rendering postName with postCompany on each row. Each page is requested with pageIndex passed as
 * pageNum.
 */
package com.valberix.mobile.android.modules.htalentmng.model.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;

/**
 * 发面试通知时可选的本企业职位：postId、postName、postCompany、entpId
 */
public class InterviewSelectPostAdapter extends DataAdapter {

	public InterviewSelectPostAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		return ModuleData.rows(ModuleData.post("/mobile/mod106/post/listMyPost.do", ModuleData.params().add("pageNum", pageIndex)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return ModuleData.row(convertView, parent, getItem(position), "postName", "postCompany");
	}
}
