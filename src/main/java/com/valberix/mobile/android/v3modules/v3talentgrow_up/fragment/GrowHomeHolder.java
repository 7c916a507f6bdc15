/*
 * Builds the paged list of training camps for a CommonListHolder. createAdapter supplies a
 * CampAdapter that asks the elite service for ten camps per page and remembers how many rows the
 * latest page held. hasMore compares that count to the page size, and loadRefreshData asks for the
 * next page.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.holder.commonlistholder.CommonListHolder;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;

import java.util.List;
import java.util.Map;

/**
 * The training camps (activityId, activityName, ...), page by page as the screen is pulled up;
 * the screen opens a camp itself.
 */
public class GrowHomeHolder extends CommonListHolder {

	public GrowHomeHolder(BaseFrameFragment fragment) {
		super(fragment);
	}

	/** The camps; hasMore tells whether the last page came full. */
	public static class CampAdapter extends DataAdapter {
		private static final int PAGE_SIZE = 10;
		/**
		 * Row count of the most recent non-null page. It stays 0 until a page arrives, so hasMore
		 * is false before any load.
		 */
		private int lastSize;

		CampAdapter(BaseFrameFragment fragment) {
			super(fragment);
		}

		@Override
		protected List<?> loadPage(int pageIndex) {
			List<Map<String, Object>> rows = (List) ModuleData.rows(ModuleData.post("/mobile/mod200/school/elite/listx.do", ModuleData.params()
					.add("pageNum", String.valueOf(pageIndex)).add("pageSize", String.valueOf(PAGE_SIZE))));
			// A null reply leaves lastSize as it was, so a failed request does not change hasMore.
			if (rows != null) {
				lastSize = rows.size();
			}
			return rows;
		}

		public boolean hasMore() {
			// Example: a page of 10 rows gives true, while a page of 7 rows or an empty page gives
			// false.
			return lastSize >= PAGE_SIZE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object row = getItem(position);
			return ListRows.row(convertView, parent, DataUtils.getString(row, "activityName"),
					DataUtils.getString(row, "activityTime"));
		}
	}

	@Override
	protected DataAdapter createAdapter() {
		return new CampAdapter(fragment);
	}

	@Override
	public CampAdapter getAdapter() {
		// The cast holds because createAdapter only ever returns a CampAdapter.
		return (CampAdapter) super.getAdapter();
	}

	/** Appends the next page of camps. */
	public void loadRefreshData() {
		onLoadMore(null);
	}

	@Override
	protected void onItemClick(Map<String, Object> row) {
	}
}
