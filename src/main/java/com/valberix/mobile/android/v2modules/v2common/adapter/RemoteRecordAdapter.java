package com.valberix.mobile.android.v2modules.v2common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.v2modules.v2common.util.ServerApi;

import java.util.Map;

/**
 * The server record behind a v2 form or detail screen: getPath() with getParams(), shown in the
 * fragment's views named by getBoundFields() once loaded.
 */
public abstract class RemoteRecordAdapter extends PlaneDataAdapter {

	public RemoteRecordAdapter(Fragment fragment) {
		super(fragment);
	}

	protected abstract String getPath();

	protected Map<String, ?> getParams() {
		return null;
	}

	/** Pairs of a view id and the record's key for it ("a|b": the first present of a and b). */
	protected Object[] getBoundFields() {
		return new Object[0];
	}

	/** Adds what the screen reads beside the server's fields; runs off the UI thread. */
	protected void completeItem(Map<String, Object> item) {
	}

	@Override
	protected Object loadItem() {
		Map<String, Object> item = ServerApi.record(getPath(), getParams());
		if (item != null) {
			completeItem(item);
		}
		return item;
	}

	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object item) {
				if (isSuccess && fragment.getView() != null) {
					bind(fragment.getView(), (Map<String, Object>) item, getBoundFields());
				}
				if (callback != null) {
					callback.actCallback(isSuccess, item);
				}
			}
		});
	}

	public static void bind(View root, Map<String, Object> item, Object[] fields) {
		for (int i = 0; i + 1 < fields.length; i += 2) {
			View view = root.findViewById((Integer) fields[i]);
			Object value = value(item, (String) fields[i + 1]);
			if (view == null || value == null) {
				continue;
			}
			if (view instanceof SelectItemText) {
				((SelectItemText) view).setSelItem(value instanceof SelectItemText.SelectItemData
						? (SelectItemText.SelectItemData) value : selItem(String.valueOf(value)));
			} else if (view instanceof TextView) {
				((TextView) view).setText(String.valueOf(value));
			}
		}
	}

	/** The value of the first present key of "a|b|...". */
	public static Object value(Map<String, Object> item, String keys) {
		for (String key : keys.split("\\|")) {
			Object value = item.get(key);
			if (value != null && !"".equals(value)) {
				return value;
			}
		}
		return null;
	}

	/** The value of the first present key of "a|b|...", as text; "" when there is none. */
	public static String text(Map<String, Object> item, String keys) {
		Object value = value(item, keys);
		return value == null ? "" : String.valueOf(value);
	}

	public static SelectItemText.SelectItemData selItem(String value) {
		return new SelectItemText.SelectItemData(value, value);
	}
}
