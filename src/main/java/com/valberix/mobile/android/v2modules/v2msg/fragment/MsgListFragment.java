/*
 * Base for pull-to-refresh message lists: it supplies the shared list layout and the image
 * resource the parent asks for through getNullDisplayImageResource, and it handles row taps.
 */
package com.valberix.mobile.android.v2modules.v2msg.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;

/**
 * 消息列表父类
 *
 */
public abstract class MsgListFragment extends PullRefreshFragment {
	private com.valberix.mobile.android.v2modules.v2msg.adapter.list.MsgListDataAdapter msgListDataAdapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
		// Only rows that are SwipeMenuLayout instances react; other views are ignored, and nothing
		// else happens on a tap here, so any navigation has to come from a subclass override.
		if (view instanceof SwipeMenuLayout) {
			((SwipeMenuLayout)view).isClickItem();
		}
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_xiaoxi;
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_common_msg_pulltorefresh_list_layout;
	}
}
