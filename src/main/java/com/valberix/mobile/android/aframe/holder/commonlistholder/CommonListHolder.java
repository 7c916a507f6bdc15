/*
 * Drives a paged DataAdapter for a list laid out inside a pull-to-refresh scroll view. Every load
 * is one AsyncLoadTask. Its background step builds the adapter on first use and otherwise
 * refreshes or appends a page. Its UI step attaches or notifies the adapter, sizes the list to its
 * rows, toggles the empty view, ends the pull gesture, closes the loading dialog and calls the
 * callback. initWidget finds the views and starts the first load. A load started before it still
 * builds the adapter but shows nothing.
 */
package com.valberix.mobile.android.aframe.holder.commonlistholder;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;

import java.util.Map;

/**
 * A list inside a pull-to-refresh scroll view (lv_wrap_list, with ll_null_view shown while it is
 * empty): the holder loads its adapter off the UI thread, reloads it on onRefresh, appends the next
 * page on onLoadMore, and reports each finished load to the callback.
 */
public abstract class CommonListHolder implements AdapterView.OnItemClickListener {

	public interface CommonListCallback {
		void onLoadFinished();
	}

	protected final BaseFrameFragment fragment;
	private ListView listView;
	private View nullView;
	private DataAdapter adapter;
	private CommonListCallback loadCallback;
	private Dialog loadingDialog;

	public CommonListHolder(BaseFrameFragment fragment) {
		this.fragment = fragment;
	}

	/** Runs off the UI thread: the adapter, which loads its first page. */
	protected abstract DataAdapter createAdapter();

	protected abstract void onItemClick(Map<String, Object> row);

	public void initWidget(View parentView) {
		listView = (ListView) parentView.findViewById(R.id.lv_wrap_list);
		nullView = parentView.findViewById(R.id.ll_null_view);
		listView.setOnItemClickListener(this);
		load(null, false);
	}

	public void onRefresh(PullToRefreshScrollView scrollView) {
		load(scrollView, false);
	}

	public void onLoadMore(PullToRefreshScrollView scrollView) {
		load(scrollView, true);
	}

	public void setLoadCallback(CommonListCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	public void setLoadingDialog(Dialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}

	public DataAdapter getAdapter() {
		return adapter;
	}

	private void load(final PullToRefreshScrollView scrollView, final boolean more) {
		new AsyncLoadTask() {
			@Override
			protected void doInBackground() {
				// The first load of any kind builds the adapter, which fetches page one itself, so
				// a refresh or more request made before then only creates it.
				if (adapter == null) {
					adapter = createAdapter();
				} else if (more) {
					adapter.loadMoreData();
				} else {
					adapter.refreshData();
				}
			}

			@Override
			protected void onPostExecute() {
				if (listView != null) {
					// Notifying is what moves rows loaded in the background into the adapter's
					// shown list, so the shown rows change only here, on the UI thread.
					if (listView.getAdapter() != adapter) {
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					// A list inside a scroll view does not scroll on its own, so it is made tall
					// enough to show every row.
					fitHeight(listView);
					if (nullView != null) {
						nullView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
					}
				}
				if (scrollView != null) {
					scrollView.onRefreshComplete();
				}
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				if (loadCallback != null) {
					loadCallback.onLoadFinished();
				}
			}
		}.start();
	}

	/** A list inside a scroll view shows all its rows: its height is their sum. */
	private static void fitHeight(ListView listView) {
		ListAdapter a = listView.getAdapter();
		int height = 0;
		// Each row is built and measured without limits. Example: three rows of 80 pixels with a 2
		// pixel divider give 240 + 2 * 2 = 244.
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, listView);
			row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(0, a.getCount() - 1);
		listView.setLayoutParams(params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only map rows reach the subclass; any other item is ignored.
		Object row = parent.getItemAtPosition(position);
		if (row instanceof Map) {
			onItemClick((Map<String, Object>) row);
		}
	}
}
