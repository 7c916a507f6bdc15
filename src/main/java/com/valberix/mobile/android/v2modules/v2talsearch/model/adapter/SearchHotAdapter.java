/*
 * Fetches the hot search words once and hands them to a MultipleTextView tag view. loadItem runs
 * through the inherited PlaneDataAdapter loading and folds the server rows into one record whose
 * tv entry is the word list. loadData wraps the caller's callback so that the tags are filled in
 * before that callback runs.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.model.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.model.adapter.PlaneDataAdapter;
import com.valberix.mobile.android.aframe.widget.multipleTextView.MultipleTextView;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The words people search most, shown as tags; the record's "tv" is the list of words.
 */
public class SearchHotAdapter extends PlaneDataAdapter {

	public SearchHotAdapter(Fragment fragment) {
		super(fragment);
	}

	protected String getPath() {
		return "/mobile/mod200/search/hotWords.do";
	}

	@Override
	protected Object loadItem() {
		// Only the first page is requested, with no parameters. A null result makes loadItem
		// return null rather than an empty record.
		List<Map<String, Object>> rows = RemoteListAdapter.list(getPath(), null, 1);
		if (rows == null) {
			return null;
		}
		List<String> words = new ArrayList<String>();
		for (Map<String, Object> row : rows) {
			// A row's name takes precedence over its title, and rows with neither are skipped. For
			// example, rows {name: a}, {title: b} and {} give the list [a, b].
			Object word = row.get("name") != null ? row.get("name") : row.get("title");
			if (word != null) {
				words.add(String.valueOf(word));
			}
		}
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("tv", words);
		return item;
	}

	@Override
	public void loadData(final ActionCallback callback) {
		super.loadData(new ActionCallback() {
			@Override
			public void actCallback(boolean isSuccess, Object item) {
				// When the fragment's view is gone the tag update is skipped, but the caller's
				// callback still runs, with the same success flag and item.
				if (isSuccess && fragment.getView() != null) {
					((MultipleTextView) fragment.getView().findViewById(R.id.mt_text)).setTextViews((List<String>) ((Map<?, ?>) item).get("tv"));
				}
				if (callback != null) {
					callback.actCallback(isSuccess, item);
				}
			}
		});
	}
}
