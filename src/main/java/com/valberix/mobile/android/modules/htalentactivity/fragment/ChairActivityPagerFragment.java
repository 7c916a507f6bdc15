/*
 * Lists activities in a pull-to-refresh list backed by a ChairActivityAdapter. Tapping an item
 * that is a map opens ChairActivityDetailActivity with that map's "id" entry and request code 100.
 * The adapter is created once, and each time it is requested the fragment registers itself again
 * as the adapter's callback listener.
 */
package com.valberix.mobile.android.modules.htalentactivity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.modules.htalentactivity.ui.adapter.ChairActivityAdapter;
import com.valberix.mobile.android.modules.htalentactivity.activity.ChairActivityDetailActivity;
import com.valberix.mobile.android.modules.htalentactivity.activity.ChairCallbackListener;
import com.valberix.mobile.android.modules.htalentactivity.activity.ChairInitiatingActivity;

import java.util.Map;

/**
 * Chair 主页Activity部分的 fgt - 活动
 * 
 */
public class ChairActivityPagerFragment extends PullRefreshFragment implements ChairCallbackListener {

	protected ImageView mZambia; // 赞
	protected ImageView mComment; // 评论
	protected ImageView mShare; // 分享
	protected RelativeLayout mActionContent;
	protected ImageView mRegistration; // 报名

	/**
	 * Created lazily in getDataAdapter; onItemClick reads this field directly, so getDataAdapter
	 * must have run before any item tap.
	 */
	private ChairActivityAdapter mChairActivityAdapter;

	@Override
	protected int getLayout() {
		return R.layout.v2_fragment_chairaction_layout;
	}

	@Override
	protected int getViewId() {
		return R.id.fragment_chairaction_lv;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped position and is used directly as the adapter index. Only map items
		// open a detail screen, and the cast treats the map's values as strings; any other item
		// type is ignored.
		Object object = mChairActivityAdapter.getItem(arg2);
		if (object instanceof Map) {
			Map<String, String> params = (Map<String, String>) object;
			String id = params.get("id");
			Intent intent = new Intent(mFrameActivity, ChairActivityDetailActivity.class);
			intent.putExtra("id", id);
			// Launched with request code 100. ChairActivityDetailActivity replies with result 200
			// only when its own child returned 200.
			startActivityForResult(intent, 100);
		}
	}

	@Override
	protected void initWidget(View v) {
		super.initWidget(v);
	}

	private void initHead() {
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_edit, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new HeadActionHandler(this));
	}

	@Override
	public void callback(int position, int flags) {
		switch (flags) {
		default:
			break;
		}
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// The null check keeps one adapter for the fragment's lifetime, even if this method is
		// called more than once.
		if (mChairActivityAdapter == null) {
			mChairActivityAdapter = new ChairActivityAdapter(this);
		}
		mChairActivityAdapter.setCallbackListener(this);
		return mChairActivityAdapter;
	}

	private class HeadActionHandler extends HeadOperateListener2 {
		ChairActivityPagerFragment pager;

		public HeadActionHandler(ChairActivityPagerFragment pager) {
			this.pager = pager;
		}

		@Override
		public void actBack(BaseFrameActivity activity, View v) {

		}

		@Override
		public void actEdit(View v) {
			super.actEdit(v);
			Intent intent = new Intent(pager.getActivity(), ChairInitiatingActivity.class);
			ChairActivityPagerFragment.this.startActivity(intent);
		}
	}
}
