/*
 * Lists the activities the user joined, fetched from the myJoin endpoint through the remote list
 * base class and shown in the dynamic item layout. Each row shows the item's praiseNum on the like
 * label, hides the comment label, and sends like taps to the option handler the screen sets.
 * refresh() lets the screen reload the list.
 */
package com.valberix.mobile.android.v2modules.v2school.model.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.ActivityOptionHandler;

import java.util.Map;

/**
 * The campus activities the user registered for, each with its likes.
 */
public class MyActivityJoinAdapter extends RemoteListAdapter {

	public MyActivityJoinAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/school/activity/myJoin.do";
	}

	@Override
	protected String[][] getRowKeys() {
		// activityName is tried before title here, the reverse of the full activity list.
		return new String[][] {{"activityName", "title"}, {"address"}, {"startTime"}};
	}

	private ActivityOptionHandler optionHandler;

	/** Takes the rows' likes. */
	public void setOptionHandler(ActivityOptionHandler optionHandler) {
		this.optionHandler = optionHandler;
	}

	@Override
	protected int getRowLayout() {
		return R.layout.v2_dynamic_item;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View row = super.getView(position, convertView, parent);
		final Object item = getItem(position);
		((TextView) row.findViewById(R.id.tv_praise)).setText(text((Map<String, Object>) item, "praiseNum"));
		// The tapped label is passed as countView: a successful like raises its number and writes
		// it back into this item's praiseNum, so a later rebind shows the new count.
		row.findViewById(R.id.tv_praise).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (optionHandler != null) {
					optionHandler.handleZambia(item, row, v, null);
				}
			}
		});
		// Set on every bind, so reused rows also stay hidden.
		row.findViewById(R.id.tv_comment).setVisibility(View.GONE);
		return row;
	}

	/** Loads the first page again; it shows at the next notifyDataSetChanged(). */
	public void refresh() {
		// The reload only reaches the screen when notifyDataSetChanged() is next called.
		refreshData();
	}
}
