/*
 * Shows a post's details through PostDetailDataAdapter, then adds the interview time and place.
 */
package com.valberix.mobile.android.modules.tjobchance.model.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.hr.model.adapter.PostDetailDataAdapter;

/**
 * 面试通知里的职位详情，并显示面试时间与地点(页面参数 iviewTime、iviewPlace)
 */
public class InterViewNotifyPostDetailAdapter extends PostDetailDataAdapter {

	public InterViewNotifyPostDetailAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected void bindView(Object item) {
		// The parent binds the post fields first; the two interview lines are then filled from the
		// fragment's parameters, not from item.
		super.bindView(item);
		View view = fragment.getView();
		ModuleData.text(view, R.id.tv_interview_time, ModuleData.param(fragment, "iviewTime"));
		ModuleData.text(view, R.id.tv_interview_addr, ModuleData.param(fragment, "iviewPlace"));
	}
}
