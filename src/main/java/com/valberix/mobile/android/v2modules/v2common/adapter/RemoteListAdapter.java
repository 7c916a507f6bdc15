package com.valberix.mobile.android.v2modules.v2common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.DataAdapter;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A server list behind a v2 list screen: pages of getPath() with getParams(), each row shown with
 * the first present value of each group of getRowKeys() (title, then details).
 */
public abstract class RemoteListAdapter extends DataAdapter {
	/**
	 * The three row texts in order: getRowKeys()[i] fills ROW_TEXTS[i].
	 */
	private static final int[] ROW_TEXTS = {R.id.tv_item_title, R.id.tv_item_desc, R.id.tv_item_extra};

	public RemoteListAdapter(Fragment fragment) {
		super(fragment);
	}

	protected abstract String getPath();

	/** Runs while the first page loads in the constructor: it may read the fragment, not this object's fields. */
	protected Map<String, ?> getParams() {
		return null;
	}

	/** Per text of the row (title, details, extra) the keys it may show, the first present one wins. */
	protected abstract String[][] getRowKeys();

	/** A layout with tv_item_title, tv_item_desc and tv_item_extra. */
	protected int getRowLayout() {
		return R.layout.v2_common_list_item;
	}

	@Override
	protected List<?> loadPage(int pageIndex) {
		// getParams() is called again for every page, not once.
		return list(getPath(), getParams(), pageIndex);
	}

	/** Page pageNum (from 1) of the rows path answers: an empty list when there are none, null when the call failed. */
	public static List<Map<String, Object>> list(String path, Map<String, ?> params, int pageNum) {
		// A copy, so the caller's params are never changed. pageNum replaces any pageNum already
		// in params.
		Map<String, Object> all = new HashMap<String, Object>();
		if (params != null) {
			all.putAll(params);
		}
		// Sent as a string, e.g. page 2 as "2".
		all.put("pageNum", String.valueOf(pageNum));
		return (List<Map<String, Object>>) (List<?>) ModuleData.rows(RemoteRecordAdapter.post(path, all));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(getRowLayout(), parent, false);
		bindRow(row, (Map<String, Object>) getItem(position), getRowKeys());
		return row;
	}

	public static void bindRow(View row, Map<String, Object> item, String[][] keys) {
		for (int i = 0; i < ROW_TEXTS.length; i++) {
			TextView text = (TextView) row.findViewById(ROW_TEXTS[i]);
			// Texts beyond the length of keys get no keys and stay hidden.
			String value = i < keys.length ? firstValue(item, keys[i]) : null;
			text.setText(value == null ? "" : value);
			// A text without a value is GONE, so the row shrinks instead of showing an empty line.
			text.setVisibility(value == null ? View.GONE : View.VISIBLE);
		}
	}

	/** The first present value of keys, or "". */
	public static String text(Map<String, Object> item, String... keys) {
		String value = firstValue(item, keys);
		return value == null ? "" : value;
	}

	public static String firstValue(Map<String, Object> item, String... keys) {
		if (item != null) {
			for (String key : keys) {
				Object value = item.get(key);
				// Null and "" count as absent. Any other value, numbers included, is returned
				// through String.valueOf, e.g. 3 as "3".
				if (value != null && !"".equals(value)) {
					return String.valueOf(value);
				}
			}
		}
		return null;
	}
}
