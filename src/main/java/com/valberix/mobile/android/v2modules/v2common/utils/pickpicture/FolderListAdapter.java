/*
 * Shows the picture folders as list rows, reading each folder map's "filename" as the row title
 * and "filecount" as its description. It reuses recycled rows.
 */
package com.valberix.mobile.android.v2modules.v2common.utils.pickpicture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valberix.mobile.android.R;

import java.util.HashMap;
import java.util.List;

/**
 * The picture folders: each row's name (filename) and number of pictures (filecount).
 */
public class FolderListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept as passed, not copied, so the rows follow this list's order and size.
	 */
	private final List<HashMap<String, String>> folders;

	public FolderListAdapter(Context context, List<HashMap<String, String>> folders) {
		this.context = context;
		this.folders = folders;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one, else inflates the shared list item
		// layout.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.v2_common_list_item, parent, false);
		((TextView) row.findViewById(R.id.tv_item_title)).setText(folders.get(position).get("filename"));
		((TextView) row.findViewById(R.id.tv_item_desc)).setText(folders.get(position).get("filecount"));
		// The shared layout's third text is hidden, since a folder has only a name and a count.
		row.findViewById(R.id.tv_item_extra).setVisibility(View.GONE);
		return row;
	}
}
