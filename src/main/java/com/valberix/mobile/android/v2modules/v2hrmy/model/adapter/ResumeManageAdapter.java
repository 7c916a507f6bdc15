/*
 * Pages through the resumes the recruiter received, storing each row's name and ids under fixed
 * keys, and keeps the ticked row positions that each row's checkbox updates. deleteChecked sends
 * the ids of the ticked rows in one request and reloads the list when the server reports success;
 * clearChecked empties the selection.
 */
package com.valberix.mobile.android.v2modules.v2hrmy.model.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The resumes the recruiter received (talName, talUserId, talResumeId, chanceSource), each with a box
 * to pick it for removal.
 */
public class ResumeManageAdapter extends RemoteListAdapter {

	public ResumeManageAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/recruit/listHrResume.do";
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"talName", "userName"}, {"postName"}, {"createTime"}};
	}

	/**
	 * Ticked rows by list position; only true is ever stored, so the presence of a key means
	 * ticked.
	 */
	private final Map<Integer, Boolean> checked = new HashMap<Integer, Boolean>();

	@Override
	protected List<?> loadPage(int pageIndex) {
		List<Map<String, Object>> rows = (List<Map<String, Object>>) super.loadPage(pageIndex);
		if (rows != null) {
			for (Map<String, Object> row : rows) {
				// Each value is read from either of two keys, as getRowKeys does for the name, and
				// stored under the tal-prefixed key.
				row.put("talName", text(row, "talName", "userName"));
				row.put("talUserId", text(row, "talUserId", "userId"));
				row.put("talResumeId", text(row, "talResumeId", "resumeId"));
			}
		}
		return rows;
	}

	@Override
	protected int getRowLayout() {
		return R.layout.v2_pick_post_item;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		CheckBox box = (CheckBox) row.findViewById(R.id.id_ceck);
		// A recycled row view keeps its old listener; detaching it first stops setChecked below
		// from writing into another row's position.
		box.setOnCheckedChangeListener(null);
		// Restores the tick from the map, so a recycled view does not show the previous row's
		// state.
		box.setChecked(checked.containsKey(position));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					// position is the final parameter captured for this binding.
					checked.put(position, true);
				} else {
					checked.remove(position);
				}
			}
		});
		return row;
	}

	/** Removes the picked resumes and reloads the list: {success, msg}, or null when offline. */
	public Map<String, Object> deleteChecked() {
		StringBuilder ids = new StringBuilder();
		// Joins the ids of the ticked rows with commas, so positions 0 and 2 with ids 11 and 15
		// give "11,15"; HashMap order decides the order, and with nothing ticked an empty string
		// is sent.
		for (Integer position : checked.keySet()) {
			ids.append(ids.length() > 0 ? "," : "").append(((Map<?, ?>) getItem(position)).get("id"));
		}
		Map<String, Object> answer = RemoteRecordAdapter.post("/mobile/mod200/recruit/deleteResumes.do", Collections.singletonMap("ids", ids.toString()));
		// The list reloads only on success, so a failed request leaves the rows and ticks as they
		// are.
		if (RemoteRecordAdapter.isSuccess(answer)) {
			refreshData();
		}
		return answer;
	}

	public void clearChecked() {
		// Drops every tick; rows drawn afterwards show unticked boxes, since getView reads this
		// map.
		checked.clear();
	}
}
