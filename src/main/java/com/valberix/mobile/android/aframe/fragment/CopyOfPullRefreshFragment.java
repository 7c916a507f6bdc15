/*
 * Binds a pull-to-refresh list to a data adapter, loading data on background threads. The subclass
 * names the layout, the id of a PullToRefreshAdapterViewBase in it, and the adapter. initWidget
 * finds that view, sets its labels, and registers this fragment for item clicks and both pull
 * directions. It then builds the adapter in an AsyncTask and attaches it when the task finishes.
 * Pull-down calls refreshData and pull-up calls loadMoreData in the background, then notify the
 * adapter and end the refresh on the UI thread.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;

/**
 * Left abstract, so subclasses must also implement onItemClick.
 */
public abstract class CopyOfPullRefreshFragment extends BaseFrameFragment implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
	private View view;
	private PullToRefreshAdapterViewBase refreshView;
	private DataAdapter dataAdapter;

	@Override
	protected abstract int getLayout();

	@Override
	protected void initWidget(View view) {
		this.view = view;
		initRefreshView();
	}

	private void initRefreshView() {
		// getViewId must name a PullToRefreshAdapterViewBase in the layout, or this cast throws
		// ClassCastException.
		refreshView = (PullToRefreshAdapterViewBase) view.findViewById(getViewId());
		initPullRefreshViewt();
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
		// Until this task finishes, dataAdapter is null, and any pull in the meantime only ends
		// the refresh indicator.
		new InitAdapterTask().execute();
	}

	protected abstract int getViewId();

	protected abstract DataAdapter getDataAdapter();

	private void initPullRefreshViewt() {
		// 上拉和下拉的提示文字
		refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
		refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");
		refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");

		refreshView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		Log.i("PullState", "PullDown");
		new PullDownTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		Log.i("PullState", "PullUp");
		new PullUpTask().execute();
	}

	private class PullUpTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// 加载更多
			if (null != dataAdapter)
				dataAdapter.loadMoreData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (null != dataAdapter)
				dataAdapter.notifyDataSetChanged();
			// Called even when no adapter exists, so the refreshing state always ends.
			refreshView.onRefreshComplete();
		}

	}

	private class PullDownTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			if (null != dataAdapter)
					dataAdapter.refreshData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (null != dataAdapter)
				dataAdapter.notifyDataSetChanged();
			refreshView.onRefreshComplete();
		}
	}

	private class InitAdapterTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// getDataAdapter runs off the UI thread, so implementations must not touch views.
			dataAdapter = getDataAdapter();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A null adapter is never attached, leaving the list empty.
			if (null != dataAdapter)
				refreshView.setAdapter(dataAdapter);
		}
	}
}
