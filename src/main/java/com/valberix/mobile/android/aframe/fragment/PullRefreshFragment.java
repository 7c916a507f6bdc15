/*
 * Base list fragment with pull-to-refresh: initWidget finds the refresh view by getViewId, sets
 * its labels and listeners, then asks the subclass for a DataAdapter inside an AsyncLoadTask while
 * a loading dialog shows. A non-null adapter is bound and the empty view is set up. Pulling down
 * runs RefreshTask and pulling up runs LoadMoreTask; each calls the adapter on a worker thread,
 * then on the UI thread notifies it, ends the refresh indicator and re-checks the empty view. The
 * shared dataAdapter field may stay null, and every step that reads it checks for null first.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;

public abstract class PullRefreshFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
	protected PullToRefreshAdapterViewBase refreshView;
	private View view;
	protected View nullView;
	private ImageView nullIv;
	protected DataAdapter dataAdapter;

	private Integer nullImageResId;

	@Override
	protected void initWidget(View view) {
		// Must be stored before initRefreshView, which reads it, and it is read again when the
		// adapter task completes to find the empty view.
		this.view = view;
		initRefreshView();
	}

	private void initRefreshView() {
		refreshView = (PullToRefreshAdapterViewBase) view.findViewById(getViewId());
		initPullRefreshViewt();
		refreshView.setOnItemClickListener(this);
		refreshView.setOnRefreshListener(this);
		setDataAdapter();
	}

	private void setDataAdapter() {
		final Dialog loadingDialog = showLoadingDialog();
		new AsyncLoadTask() {
			@Override
			protected void doInBackground() {
				dataAdapter = getDataAdapter();
			};

			@Override
			protected void onPostExecute() {
				// With a null adapter nothing is bound, the empty view is never set up and
				// onAfterBindPlaneDate is skipped, but the dialog is still dismissed.
				if (dataAdapter != null) {
					refreshView.setAdapter(dataAdapter);
					// Runs after binding because the visibility check at its end reads the
					// adapter's row count.
					initNullDisplay(view);
					onAfterBindPlaneDate();
				}
				dismissLoadingDialog(loadingDialog);
			}

		}.start();

	}

	@Override
	protected int getLayout() {
		return R.layout.common_pulltorefresh_list_layout;
	}

	protected int getViewId() {
		return R.id.pull_refresh_list;
	}

	/**
	 * The end layout is the pull-up footer and the start layout the pull-down header; each gets
	 * pull, release and refreshing labels.
	 */
	private void initPullRefreshViewt() {
		// 设置上拉、下拉刷新时的文本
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
		refreshData();
	}

	public void refreshData() {
		new RefreshTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		Log.i("PullState", "PullUp");
		new LoadMoreTask().execute();
	}

	protected abstract DataAdapter getDataAdapter();

	@Override
	public void onAdapterNotifyDataSetChanged() {
		setNullDisplayVisibility();
	}
	private void initNullDisplay(View view){ 
		nullView = view.findViewById(R.id.ll_null_view);
		nullIv = (ImageView) view.findViewById(R.id.iv_null_image);
		nullImageResId = getNullDisplayImageResource();
		// Without the empty view or an image resource, no text is set and its visibility is left
		// as the layout declares it.
		if(nullView == null || nullImageResId == null){
			return;
		}
		Bitmap bitmap = BitmapUtils.decodeResource(mFrameActivity, nullImageResId);
		nullIv.setImageBitmap(bitmap);
		TextView nullText = (TextView) view.findViewById(R.id.tv_null_text);
		if (nullText != null && getNullTextview() != null) {
			nullText.setText(getNullTextview());
		}
		setNullDisplayVisibility();
	}

	/** The text of the empty view, when a subclass has one. */
	protected String getNullTextview() {
		return null;
	}

	/** Binds the adapter getDataAdapter now gives (the screen switched lists) and reloads it. */
	public void loadNewAdapterRefreshData() {
		setDataAdapter();
		refreshData();
	}
	
	protected void setNullDisplayVisibility() {
		if(dataAdapter == null || nullView == null){
			return;
		}
		int rowCount = dataAdapter.getCount();
		// For example, 0 rows shows the empty view and 3 rows hides it.
		if(rowCount <= 0){
			nullView.setVisibility(View.VISIBLE);
		}else{
			nullView.setVisibility(View.GONE);
		}
	}
	protected Integer getNullDisplayImageResource() {
		return null;
	}
	
	
	
	public PullToRefreshAdapterViewBase getRefreshView() {
		return refreshView;
	}

	private class RefreshTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if (dataAdapter != null) {
				dataAdapter.refreshData();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			if (dataAdapter != null) {
				dataAdapter.notifyDataSetChanged();
			}
			// Called even when the adapter is null so the pull indicator always stops.
			refreshView.onRefreshComplete();
			setNullDisplayVisibility();
		}
	}

	private class LoadMoreTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			if (dataAdapter != null) {
				dataAdapter.loadMoreData();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			if (dataAdapter != null) {
				dataAdapter.notifyDataSetChanged();
			}
			refreshView.onRefreshComplete();
			setNullDisplayVisibility();
		}
	}
}
