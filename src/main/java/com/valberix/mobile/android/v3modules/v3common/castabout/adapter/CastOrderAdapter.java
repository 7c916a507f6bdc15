/*
 * Pages the user's live cast reservations. On a CommonCastOrderFragment, a plain text entry is
 * placed before the first page's rows. getView tells the two kinds apart by type: a Map record
 * shows castTitle over castTime, and anything else shows its string with an empty details line.
 * setRefreshListener stores a listener of the nested one-method interface.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.v3modules.v3common.commonview.ListRows;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonCastOrderFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's live cast reservations {castCover, castTitle, castTime, vsCastCover}; on the
 * reservations screen the first row is the entry for a new one.
 */
public class CastOrderAdapter extends DataAdapter {

	public interface CastOrderRefreshListener {
		void onRefresh();
	}

	private CastOrderRefreshListener refreshListener;

	public CastOrderAdapter(Fragment fragment) {
		super(fragment);
	}

	public void setRefreshListener(CastOrderRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Map<String, Object>> rows = (List) ModuleData.rows(ModuleData.post("/mobile/mod200/webcast/listMyOrder.do",
				ModuleData.params().add("pageNum", String.valueOf(pageIndex))));
		// The entry is added only on page one and only when rows came back. Later pages therefore
		// append plain records, and a null first page shows no entry at all.
		if (rows != null && pageIndex == 1 && fragment instanceof CommonCastOrderFragment) {
			List<Object> withEntry = new ArrayList<Object>();
			withEntry.add("发起直播预告");
			withEntry.addAll(rows);
			return withEntry;
		}
		return rows;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = getItem(position);
		// Rows that are not maps, such as the entry string, are shown as their text alone.
		if (!(row instanceof Map)) {
			return ListRows.row(convertView, parent, String.valueOf(row), "");
		}
		return ListRows.row(convertView, parent, DataUtils.getString(row, "castTitle"), DataUtils.getString(row, "castTime"));
	}
}
