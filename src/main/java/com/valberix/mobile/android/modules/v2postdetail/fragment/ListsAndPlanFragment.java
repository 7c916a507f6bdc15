/*
 * A base fragment for a screen with several lists or grids. The ids come from getListsId when the
 * view is built. After the plane data is bound, a background task gets one adapter per id from
 * getListsAdapter. Back on the main thread, each adapter is set on the view with the same index,
 * that view is sized to show every row, and then both after-bind hooks run.
 */
package com.valberix.mobile.android.modules.v2postdetail.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;

import java.util.List;

public abstract class ListsAndPlanFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {

	private View view;

	/**
	 * Filled on the background thread and read on the main thread in onPostExecute.
	 */
	private List<DataAdapter> mAdapters;

	private int[] lists;

	@Override
	protected void initWidget(View view) {
		this.view = view;
		lists = getListsId();
	}

	/**
	 * Replaces the base behaviour without calling super, so the lists start loading once the plane
	 * data is bound.
	 */
	@Override
	protected void onAfterBindPlaneDate() {
		(new LoadListsAdapterTask()).execute();
	}

	private class LoadListsAdapterTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			prepareListsAdapters();
			return null;
		}

		// 下面的void为上一个函数的返回值
		@Override
		protected void onPostExecute(Void aVoid) {
			bindListsAdapters(aVoid);
			super.onPostExecute(aVoid);
		}

		protected Void prepareListsAdapters(Void... params) {
			mAdapters = getListsAdapter();
			return null;
		}

		/**
		 * Both hooks run even when setAdapters bound nothing.
		 */
		protected void bindListsAdapters(Void result) {
			setAdapters();
			onAfterListDataBind();
			onAfterLoadListsAdapter(mAdapters);
		}

	}

	public void onAfterListDataBind() {
	}

	protected void onAfterLoadListsAdapter(List<DataAdapter> adapters) {
	}

	public abstract int[] getListsId();

	public abstract List<DataAdapter> getListsAdapter();

	private void setAdapters() {
		// Ids and adapters are paired by index only when their counts match; otherwise nothing is
		// bound.
		if (lists.length == mAdapters.size())
			for (int i = 0; i < lists.length; i++) {
				if (view != null) {
					View differentView = view.findViewById(lists[i]);
					DataAdapter baseDataAdapter = mAdapters.get(i);
					// Views of other types are skipped. Each bound view gets this fragment as its
					// item click listener and is made non-focusable.
					if (differentView instanceof ListView) {
						ListView listView = (ListView) differentView;
						listView.setFocusable(false);
						listView.setAdapter(baseDataAdapter);
						listView.setOnItemClickListener(this);
						setListViewHeightBasedOnChildren(listView, baseDataAdapter);
					} else if (differentView instanceof GridView) {
						GridView gv = (GridView) differentView;
						gv.setFocusable(false);
						gv.setAdapter(baseDataAdapter);
						gv.setOnItemClickListener(this);
						setListViewHeightBasedOnChildren(gv, baseDataAdapter);
					}
				}
			}
	}

	/**
	 * The height is counted per row, where the row count is the item count divided by the columns,
	 * rounded up. For example, 7 items in 3 columns give 7/3 = 2, plus 1, so 3 rows. That many
	 * items are measured from the start of the adapter, one per row.
	 */
	public void setListViewHeightBasedOnChildren(ViewGroup view, DataAdapter mAdapter) {
		if (view == null || mAdapter == null)
			return;
		int numColumns = 1;
		if (view instanceof GridView) {
			GridView gv = (GridView) view;
			numColumns = gv.getNumColumns();
		}
		int totalHeight = 0;
		int count = mAdapter.getCount();
		int total = count / numColumns;
		if (count % numColumns != 0)
			total++;
		for (int i = 0; i < total; i++) {
			View listItem = mAdapter.getView(i, null, view);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = view.getLayoutParams();
		// The gap added between rows is the divider height (or grid vertical spacing) times (rows - 1).
		int gap = 0;
		if (view instanceof ListView)
			gap = ((ListView) view).getDividerHeight();
		else if (view instanceof GridView)
			gap = ((GridView) view).getVerticalSpacing();
		// With 3 rows and 8px spacing this adds 16. With no rows the gap is 0.
		params.height = totalHeight + gap * Math.max(total - 1, 0);
		// params.height最后得到整个ListView完整显示需要的高度
		view.setLayoutParams(params);
	}
}
