package com.valberix.mobile.android.v3modules.v3common.commonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import java.util.Map;

/**
 * The rows of the v3 lists: a title over a line of details (v3_list_item), or the same with a
 * tick box (v3_pick_list_item) whose state is kept in the row's record ("picked").
 */
public class ListRows {

	public static View row(View convertView, ViewGroup parent, String title, String info) {
		if (convertView == null) {
			// The row is inflated against the parent for its layout params but not attached,
			// because the list adds it itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_post_name)).setText(title);
		((TextView) convertView.findViewById(R.id.tv_post_info)).setText(info);
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public static View pickRow(Context context, View convertView, Object row, String title, String info) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.v3_pick_list_item, null);
		}
		// Every row here must be a record. Any other type fails this cast.
		final Map<String, Object> record = (Map<String, Object>) row;
		CheckBox box = (CheckBox) convertView.findViewById(R.id.id_ceck);
		// A recycled view still carries the listener of the row it showed before. Without clearing
		// it, setChecked would write this row's state into that old record.
		box.setOnCheckedChangeListener(null);
		// A missing or non-boolean "picked" shows unticked.
		box.setChecked(Boolean.TRUE.equals(record.get("picked")));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				record.put("picked", isChecked);
			}
		});
		((TextView) convertView.findViewById(R.id.tv_post_name)).setText(title);
		((TextView) convertView.findViewById(R.id.tv_post_info)).setText(info);
		return convertView;
	}

	/** The values of key in the ticked rows of the adapter, joined by commas. */
	public static String picked(Adapter adapter, String key) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object row = adapter.getItem(i);
			if (row instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) row).get("picked"))) {
				// Rows that are not records, or are unticked, are skipped. Example: ticked rows
				// with ids 3 and 7 give "3,7". No ticked rows give "".
				ids.append(ids.length() == 0 ? "" : ",").append(((Map<?, ?>) row).get(key));
			}
		}
		return ids.toString();
	}
}
