/*
 * Sets up the resume-management header: a back icon, a title, and a right-hand text that opens a
 * popup menu of five filter entries.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.OnViewClickListener;
import com.valberix.mobile.android.v2modules.v2home.fragment.CommonPopupMenuHeaderFragment;

public class HrResumeManageHeaderFragment extends CommonPopupMenuHeaderFragment{

	@Override
	protected void initHeaderOnActivityCreated() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setTitleVisibility(View.VISIBLE);
		setTitle("简历管理");
		setRightTextVisibility(View.VISIBLE);
		setRightText("筛选");
		setRightClickCallback(new OnViewClickListener() {
			@Override
			public void onViewClick(View view) {
				showPopupMenue(view);
			}
		});
		// Entries are added in this order, so their positions in the popup follow it.
		addActionItem("全部");
		addActionItem("新简历");
		addActionItem("筛选中(已初选|推荐)");
		addActionItem("已发面试通知");
		addActionItem("不合适");
	}

}
