package com.valberix.mobile.android.v2modules.v2talsearch.adapter.pick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHistoryAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The open posts matching the screen's search text and filters (the activity's "othersPickMap"),
 * each with a box to pick it; the picked posts get the user's resume at once.
 */
public class CommonPickPostAdapter extends RemoteListAdapter {
	/**
	 * Keyed by row position, not by post id. The LinkedHashMap keeps the order rows were picked,
	 * which is the order of the ids sent.
	 */
	private final Map<Integer, Boolean> pickedMap = new LinkedHashMap<Integer, Boolean>();
	private ActionCallback listener;

	public CommonPickPostAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/search/post/list.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Object picks = ((BaseFrameFragment) fragment).getParamActivity("othersPickMap");
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		// the work type a type search was opened with (the v3 find tabs); a picked one replaces it
		Object workNature = ((BaseFrameFragment) fragment).getParamActivity("workNature");
		// workNature goes in before the picks, so a "workNature" entry among the picks overwrites
		// it.
		if (workNature != null && !"".equals(workNature)) {
			params.put("workNature", workNature);
		}
		if (picks instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) picks).entrySet()) {
				// Null and empty picks are skipped, so they neither send an empty parameter nor
				// replace workNature.
				if (e.getValue() != null && !"".equals(e.getValue())) {
					params.put(String.valueOf(e.getKey()), e.getValue());
				}
			}
		}
		// Each call with a search text records it. addHistory moves a repeat to the front instead
		// of adding it twice.
		Object searchText = params.get("searchText");
		if (searchText != null) {
			SearchHistoryAdapter.addHistory(context, getHistoryKey(), String.valueOf(searchText));
		}
		return params;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"postName"}, {"entpName"}, {"salary", "postCity"}};
	}

	@Override
	protected int getRowLayout() {
		return R.layout.v2_pick_post_item;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		CheckBox box = (CheckBox) row.findViewById(R.id.id_ceck);
		// Clear any listener left on a recycled row first, so that setChecked below triggers
		// nothing.
		box.setOnCheckedChangeListener(null);
		box.setChecked(pickedMap.containsKey(position));
		// A click, not a check change, updates pickedMap, so only the user's taps change the
		// picks.
		box.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((CheckBox) v).isChecked()) {
					pickedMap.put(position, true);
				} else {
					pickedMap.remove(position);
				}
				if (listener != null) {
					// The picked count goes as the callback's item, always with success true.
					listener.actCallback(true, pickedMap.size());
				}
			}
		});
		return row;
	}

	/** Told the number of picked posts whenever it changes. */
	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}

	public Map<Integer, Boolean> getPickedMap() {
		return pickedMap;
	}

	/** Where the search text is kept as history. */
	protected String getHistoryKey() {
		return SearchHistoryAdapter.KEY;
	}

	/** The path that acts on the picked rows, their id key and the parameter naming them. */
	protected String[] getPickAction() {
		// Keep the three entries in this order: path, row key of the id, and parameter name.
		return new String[] {"/mobile/mod200/recruit/deliverPosts.do", "postId", "postIds"};
	}

	/** Sends the resume to the picked posts; {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> getResultMap() {
		String[] action = getPickAction();
		StringBuilder ids = new StringBuilder();
		for (Integer position : pickedMap.keySet()) {
			Object row = getItem(position);
			if (row instanceof Map) {
				// The ids are comma-joined, for example postIds "12,15,20". Rows that are not maps
				// are skipped.
				ids.append(ids.length() > 0 ? "," : "").append(((Map<?, ?>) row).get(action[1]));
			}
		}
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put(action[2], ids.toString());
		Map<String, Object> answer = RemoteRecordAdapter.post(action[0], params);
		// Picks are cleared only when isSuccess holds, so a failed send can be repeated with the
		// same rows.
		if (RemoteRecordAdapter.isSuccess(answer)) {
			pickedMap.clear();
		}
		return answer;
	}
}
