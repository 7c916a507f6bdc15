/*
 * Keeps the last searches in the preferences under a key, as a JSON array of strings, and shows
 * them as list rows. The static addHistory writes straight to the preferences;
 * CommonPickPostAdapter calls it while building its request. An instance reads the list once, in
 * its constructor, so additions made after that show only in an adapter created later. Subclasses
 * can keep a separate history by overriding getKey.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.common.listener.HistoryActionListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The job seeker's last searches, kept on the device, newest first; a row's delete icon asks the
 * listener to remove it.
 */
public class SearchHistoryAdapter extends BaseAdapter {
	public static final String KEY = "v2_search_history";
	/**
	 * At most ten searches are saved.
	 */
	private static final int MAX = 10;
	private final Context context;
	private List<String> history;
	private HistoryActionListener actionListener;

	/**
	 * The list shown is read once here; clearHistory and removeHistory change it and write it
	 * back.
	 */
	public SearchHistoryAdapter(Fragment fragment) {
		context = fragment.getActivity();
		history = load(context, getKey());
	}

	/** Where this history is kept on the device. */
	protected String getKey() {
		return KEY;
	}

	/** Puts text first in the history kept under key. */
	public static void addHistory(Context context, String key, String text) {
		// Blank text is not kept; text must not be null, since it is trimmed first.
		if (text.trim().length() == 0) {
			return;
		}
		List<String> history = load(context, key);
		// Removing an equal entry first keeps each text once: searching "java" again moves it to
		// the front instead of adding a second copy.
		history.remove(text);
		history.add(0, text);
		// With ten saved and a new text, the list grows to eleven and only the first ten are
		// saved, which drops the oldest.
		save(context, key, history.size() > MAX ? history.subList(0, MAX) : history);
	}

	private static List<String> load(Context context, String key) {
		List<String> list = new ArrayList<String>();
		try {
			// A key never written yields "[]", the default passed in, so the list starts empty.
			JSONArray saved = new JSONArray((String) PreferenceUtils.get(context, key, "[]"));
			for (int i = 0; i < saved.length(); i++) {
				list.add(saved.getString(i));
			}
		} catch (JSONException e) {
			// Malformed stored data gives an empty history, and entries read before the error are
			// discarded too.
			list.clear();
		}
		return list;
	}

	private static void save(Context context, String key, List<String> history) {
		// Saved as a JSON array string, the form that load parses.
		PreferenceUtils.put(context, key, new JSONArray(history).toString());
	}

	public void setActionListener(HistoryActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void clearHistory() {
		// Replaces the list and saves an empty array under the same key.
		history = new ArrayList<String>();
		save(context, getKey(), history);
	}

	public void removeHistory(int position) {
		// The position must be within the list. The entry is removed in memory and the shorter
		// list is saved before the rows are redrawn.
		history.remove(position);
		save(context, getKey(), history);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return history.size();
	}

	/** {history_item: the search text}. */
	@Override
	public Object getItem(int position) {
		// Wraps the text in a one-entry map under "history_item".
		return Collections.singletonMap("history_item", history.get(position));
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated only when none is given.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.v2_search_history_item, parent, false);
		((TextView) row.findViewById(R.id.tv_item_title)).setText(history.get(position));
		// Set on every bind, so a reused row reports its current position. Only the position is
		// passed on, and removing the entry is left to the listener.
		row.findViewById(R.id.iv_item_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.actDelete(position);
				}
			}
		});
		return row;
	}
}
