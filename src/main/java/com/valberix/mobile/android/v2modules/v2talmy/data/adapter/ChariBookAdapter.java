/*
 * Loads the job seeker's guide articles from chairBook.do for the activity's "userTypeCode".
 * loadPage replaces each row's "title" string with an ItemTextData, and getView depends on that
 * replacement because it casts the stored value back. getView draws rows as ItemText views itself
 * and passes taps to an optional listener by position.
 */
package com.valberix.mobile.android.v2modules.v2talmy.data.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.widget.itemText.ItemText;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The articles of the job seeker's guide (for the role the activity names in "userTypeCode"), each a
 * row that tells the listener it was tapped.
 */
public class ChariBookAdapter extends RemoteListAdapter {

	public ChariBookAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/guide/chairBook.do";
	}

	@Override
	protected Map<String, ?> getParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userTypeCode", ((BaseFrameFragment) fragment).getParamActivity("userTypeCode"));
		return params;
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"title"}};
	}

	/** Told of the position of a tapped article. */
	public interface ChariBookAdapterListener {
		void itemClick(int position);
	}

	private ChariBookAdapterListener listener;

	public void setListener(ChariBookAdapterListener listener) {
		this.listener = listener;
	}

	/** Each row's title comes as the row's ItemText data. */
	@Override
	protected List<?> loadPage(int pageIndex) {
		// The raw rows come from RemoteListAdapter; a null page is passed on untouched.
		List<Map<String, Object>> rows = (List<Map<String, Object>>) super.loadPage(pageIndex);
		if (rows != null) {
			for (Map<String, Object> row : rows) {
				ItemText.ItemTextData title = new ItemText.ItemTextData();
				title.setTitle(text(row, "title"));
				// This overwrites the plain string, so "title" must not be read as text after
				// loading.
				row.put("title", title);
			}
		}
		return rows;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A convertView is reused only if it is already an ItemText; anything else is replaced by
		// a new view.
		ItemText row = convertView instanceof ItemText ? (ItemText) convertView : new ItemText(context);
		row.setItemText((ItemText.ItemTextData) ((Map<String, Object>) getItem(position)).get("title"));
		row.setItemClickListener(new ItemText.ItemClickAdapter() {
			@Override
			public void onItemClick(View v) {
				// The listener is read at tap time, so one set after the rows are drawn still
				// receives taps, and a null listener makes taps do nothing.
				if (listener != null) {
					listener.itemClick(position);
				}
			}
		});
		return row;
	}
}
