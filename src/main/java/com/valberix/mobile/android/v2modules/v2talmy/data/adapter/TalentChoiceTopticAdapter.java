/*
 * Loads the career-circle topic types from typeList.do. loadPage stores the name back under
 * "typeName" and wraps it as a TitledItem under "title". getView shows the check mark only on the
 * row whose "id" equals the activity's "typeId", and getLastPosition finds that row by scanning
 * all loaded rows.
 */
package com.valberix.mobile.android.v2modules.v2talmy.data.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.utils.TitledItem;

import java.util.List;
import java.util.Map;

/**
 * The topic types a post of the career circle may have; the one the activity names in "typeId" is
 * marked.
 */
public class TalentChoiceTopticAdapter extends RemoteListAdapter {

	public TalentChoiceTopticAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/dynamic/typeList.do";
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"typeName", "title"}};
	}

	@Override
	protected int getRowLayout() {
		return R.layout.v2_toptic_item;
	}

	/** Each row's "title" as a TitledItem. */
	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Map<String, Object>> rows = (List<Map<String, Object>>) super.loadPage(pageIndex);
		if (rows != null) {
			for (Map<String, Object> row : rows) {
				// The name comes from "typeName" or from "title", so later code can read it from
				// "typeName" alone.
				final String title = text(row, "typeName", "title");
				row.put("typeName", title);
				row.put("title", new TitledItem() {
					@Override
					public String getTitle() {
						return title;
					}
				});
			}
		}
		return rows;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// getLastPosition scans the whole list for each row drawn, which costs one pass per
		// visible row.
		row.findViewById(R.id.iv_choice).setVisibility(position == getLastPosition() ? View.VISIBLE : View.GONE);
		return row;
	}

	/** The position of the type the activity names, or -1. */
	public int getLastPosition() {
		Object typeId = ((BaseFrameFragment) fragment).getParamActivity("typeId");
		for (int i = 0; i < getCount(); i++) {
			Object id = ((Map<?, ?>) getItem(i)).get("id");
			// equals is type-strict, so a Long id never matches a String typeId such as "3"; rows
			// without an id are skipped, and the first match wins.
			if (id != null && id.equals(typeId)) {
				return i;
			}
		}
		return -1;
	}
}
