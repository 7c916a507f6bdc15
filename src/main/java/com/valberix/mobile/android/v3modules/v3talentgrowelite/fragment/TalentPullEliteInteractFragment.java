/*
 * Shows a pull-to-refresh list of dynamic-circle posts in the interaction tab of the camp details.
 * A single DynamicCircleAdapter is created lazily and reused. Tapping a row opens
 * TalentMyDenamicDetailActivity with that row's id. Each scroll-state change of the list is posted
 * on the default EventBus as a scroll event, so a listening parent can react to it.
 */
package com.valberix.mobile.android.v3modules.v3talentgrowelite.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.ScrollUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.ViewUtils2;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.data.DynamicCircleAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.adapter.listener.DynamicCircleClickListener;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMyDenamicDetailActivity;
import com.ypy.eventbus.EventBus;

public class TalentPullEliteInteractFragment extends PullRefreshFragment {

	private DynamicCircleAdapter mTalentDynamicCircleAdapter;
	private boolean first = true;

	@Override
	protected void initDataAdapter() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The code treats list position 1 as adapter item 0, so the tapped position is shifted
		// down by one before the row's id is read.
		String relBusId = DataUtils.getString(getDataAdapter().getItem(
				position - 1), "id");

		Intent intent = new Intent(mFrameActivity,
				TalentMyDenamicDetailActivity.class);
		intent.putExtra("id", relBusId);
		mFrameActivity.startActivity(intent);
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		ViewUtils2.findAndBindClick(view, R.id.right_icon_btn, this);
		chiledScrollcheanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!first) {
			first = false;
			refreshData();
		}
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// The skipid param is written to the host activity on every call, before the adapter is
		// returned.
		mFrameActivity.storeParam("skipid", "1");
		if (mTalentDynamicCircleAdapter == null) {
			mTalentDynamicCircleAdapter = new DynamicCircleAdapter(this);
		}
		// A new click listener is built and set on every call, even when the adapter already
		// exists.
		mTalentDynamicCircleAdapter
				.setClickListener(new DynamicCircleClickListener(this));
		return mTalentDynamicCircleAdapter;
	}

	@Override
	protected int getLayout() {
		return R.layout.common_pulltorefresh_list_layout_square;
	}

	/********************* 监听动态讨论区滚动 **********************************************/
	public void chiledScrollcheanged() {
		refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Only state changes are forwarded. onScroll is left empty, so continuous scroll
				// positions are never posted.
				EventBus.getDefault().post(ScrollUtils.toScrollEvent(view));
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

}
