package com.valberix.mobile.android.v2modules.v2common.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.adapter.SelectAdapter;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.modules.start.model.bpo.CopyOfBaseDataBpo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One level of the side-by-side pickers (post category, city, company field): the options of the
 * base data, each "name===code", in rows whose text view (tv_post) the pickers colour as picked.
 */
public abstract class LevelListAdapter extends SelectAdapter {
	/**
	 * -1 means no row is picked, so every row shows in the plain colour.
	 */
	private int selectedPosition = -1;

	public LevelListAdapter(Fragment fragment) {
		super(fragment);
	}

	/** Marks the row the user tapped. */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		// Redraws every row, so the old pick loses its colour.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused. A null parent falls back to the adapter's context.
		View row = convertView != null ? convertView
				: LayoutInflater.from(parent != null ? parent.getContext() : context).inflate(R.layout.v2_post_item, parent, false);
		TextView text = (TextView) row.findViewById(R.id.tv_post);
		// Items are read one ahead of the rows, so row 0 shows item 1. selectedPosition counts
		// rows, not items.
		String option = (String) getItem(position + 1);
		// Only the name before "===" is shown, e.g. "Beijing===110000" shows "Beijing".
		text.setText(option == null ? "" : option.split("===")[0]);
		// Every row is coloured again, green when picked and grey otherwise, because recycled rows
		// keep their old colour.
		text.setTextColor(Color.parseColor(position == selectedPosition ? "#77b548" : "#535353"));
		return row;
	}

	/** The stored base data, or null when the start has not fetched it yet. */
	protected CopyOfBaseDataBpo baseData() {
		CopyOfBaseDataBpo baseData = new CopyOfBaseDataBpo(context);
		return baseData.hasLocalData() ? baseData : null;
	}

	/** What the upper level's row stored in the activity under key ("name===code"): its code, or null. */
	protected String pickedCode(String key) {
		String picked = ((BaseFrameFragment) fragment).getParamStringActivity(key);
		// A missing value, or one without "===", gives null rather than a code.
		String[] parts = picked == null ? new String[0] : picked.split("===");
		return parts.length > 1 ? parts[1] : null;
	}

	/** The options of groups keyed "code===name" (the base data's upper levels). */
	protected static List<String> groupOptions(Map<String, ?> groups) {
		Map<String, Object> codes = new LinkedHashMap<String, Object>();
		if (groups != null) {
			for (String key : groups.keySet()) {
				// Keys are "code===name", and a key without "===" is skipped. The map keeps the
				// key order, and a repeated code keeps its last name.
				String[] parts = key.split("===");
				if (parts.length > 1) {
					codes.put(parts[0], parts[1]);
				}
			}
		}
		return ModuleData.options(codes);
	}

	/** The group of groups keyed "code===name" whose code is code, or null. */
	protected static <T> T group(Map<String, T> groups, String code) {
		if (groups != null && code != null) {
			for (Map.Entry<String, T> e : groups.entrySet()) {
				// Matching includes the separator, so code "11" never picks a key starting
				// "110===".
				if (e.getKey().startsWith(code + "===")) {
					return e.getValue();
				}
			}
		}
		return null;
	}
}
