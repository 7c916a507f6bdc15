/*
 * List fragment variant using the swipe layout and list id; after the base setup, a
 * SwipePullListView refresh view gets a listener that forwards swipe deletes to onItemDelete with
 * the row position.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.widget.swipe.SwipePullListView;
import com.valberix.mobile.android.common.listener.OnActSwipeOperateListener;

public abstract class SwipePullRefreshFragment extends PullRefreshFragment {
	

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		View pullRefreshView = getRefreshView();
		if(pullRefreshView instanceof SwipePullListView){
			SwipePullListView listView= (SwipePullListView) pullRefreshView;
			SwipeDeleteListener swipeDeleteListener = new SwipePullRefreshFragment.SwipeDeleteListener(this);
			listView.setOnActSwipeOperateListener(swipeDeleteListener);
		}
	}
	@Override
	protected int getLayout() {
		return R.layout.common_swipepulltorefresh_list_layout;
	}

	@Override
	protected int getViewId() {
		return R.id.swipe_pull_refresh_list;
	}

	/**
	 * Static class holding the fragment explicitly; it passes on only the position.
	 */
	private static class SwipeDeleteListener extends OnActSwipeOperateListener {
		private SwipePullRefreshFragment fragment;
		
		public SwipeDeleteListener(SwipePullRefreshFragment swipePullRefreshFragment) {
			this.fragment = swipePullRefreshFragment;
		}

		@Override
		public void onItemDelete(Context context, int postion) {
			fragment.onItemDelete(postion);
		}
		
	}

	/**
	 * Default just shows a short toast; override to act on the swiped row.
	 */
	public void onItemDelete(int postion) {
		ToastUtils.show(getActivity(), "删除", Toast.LENGTH_SHORT);
	}
}
