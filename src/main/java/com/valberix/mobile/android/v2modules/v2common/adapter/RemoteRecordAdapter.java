package com.valberix.mobile.android.v2modules.v2common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.widget.editText.SelectItemText;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.HashMap;
import java.util.Map;

/**
 * The server record behind a v2 form or detail screen: getPath() with getParams(), shown in the
 * fragment's views named by getBoundFields() once loaded.
 */
public abstract class RemoteRecordAdapter extends PlaneDataAdapter {

	/**
	 * fragment is the screen whose view bind() fills after a successful load.
	 */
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
		// Runs off the UI thread (completeItem does too). completeItem sees only a record the
		// server returned; a failed call's null goes on to the callback unchanged.
		Map<String, Object> item = RemoteRecordAdapter.record(getPath(), getParams());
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
				// The fragment may have lost its view before the load ended. Binding is then
				// skipped, but the caller's callback still runs.
				if (isSuccess && fragment.getView() != null) {
					bind(fragment.getView(), (Map<String, Object>) item, getBoundFields());
				}
				if (callback != null) {
					callback.actCallback(isSuccess, item);
				}
			}
		});
	}

	/** Posts params (those not null) to path with the session: {success, msg, content}, or null when offline. */
	public static Map<String, Object> post(String path, Map<String, ?> params) {
		Map<String, Object> values = new HashMap<String, Object>();
		// Null values are dropped, not sent, so an unset param is absent from the post. Null
		// params post an empty map.
		if (params != null) {
			for (Map.Entry<String, ?> e : params.entrySet()) {
				if (e.getValue() != null) {
					values.put(e.getKey(), e.getValue());
				}
			}
		}
		return ModuleData.post(path, ModuleData.params(values));
	}

	/** The record path answers, or null when the call failed. */
	public static Map<String, Object> record(String path, Map<String, ?> params) {
		return ModuleData.record(post(path, params));
	}

	public static boolean isSuccess(Map<String, Object> answer) {
		return ModuleData.record(answer) != null;
	}

	/**
	 * What sharing the record params name (a resume, company, activity...) takes: {success, msg, url,
	 * title, summary, pic}, or null when the server could not be reached.
	 */
	public static Map<String, Object> shareData(String type, Map<String, ?> params) {
		// params must not be null. The copy leaves the caller's map as it was, and "type" replaces
		// any "type" it held.
		Map<String, Object> all = new HashMap<String, Object>(params);
		all.put("type", type);
		Map<String, Object> answer = post("/mobile/mod200/share/shareInfo.do", all);
		if (answer == null) {
			return null;
		}
		Map<String, Object> shared = ModuleData.record(answer);
		Map<String, Object> share = new HashMap<String, Object>();
		share.put("success", shared != null);
		share.put("msg", answer.get("msg"));
		if (shared != null) {
			share.put("url", shared.get("url"));
			// Empty strings count as absent. For title "" and postName "Cook", the title is
			// "Cook".
			share.put("title", value(shared, "title|postName|entName|entpName|userName"));
			share.put("summary", value(shared, "intro|signature|content"));
			share.put("pic", value(shared, "pic|headPic|entpLogo|coverUrl"));
		}
		return share;
	}

	public static void bind(View root, Map<String, Object> item, Object[] fields) {
		// i + 1 < length stops before a trailing id that has no key, so an odd-length array
		// ignores its last element.
		for (int i = 0; i + 1 < fields.length; i += 2) {
			View view = root.findViewById((Integer) fields[i]);
			Object value = value(item, (String) fields[i + 1]);
			// A view missing from this layout, or an absent value, leaves that view as it was; old
			// text is not cleared.
			if (view == null || value == null) {
				continue;
			}
			// A picker gets the value itself when it already is an item, else an item built from
			// its text twice.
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
		// split takes a regex, so the bar is escaped. A bare "|" would split between every
		// character.
		for (String key : keys.split("\\|")) {
			Object value = item.get(key);
			// "" counts as absent, so the next key is tried.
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
