/*
 * Lists the resume's jobs from a fixed path, showing company, post and start time per row, and
 * reports a tap on a row to whoever registered an ItemCallback.
 */
package com.valberix.mobile.android.v2modules.v2talmy.adapter.data;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.listener.ItemCallback;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteListAdapter;

import java.util.List;

/**
 * The jobs of the job seeker's resume, to edit one by a tap.
 */
public class WorkExperienceAdapter extends RemoteListAdapter {

	public WorkExperienceAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String getPath() {
		return "/mobile/mod200/resume/workList.do";
	}

	@Override
	protected String[][] getRowKeys() {
		return new String[][] {{"entName"}, {"post"}, {"startTime"}};
	}

	private ItemCallback itemCallback;

	/** Told of a tap on a row (position, view id). */
	public void setCallback(ItemCallback itemCallback) {
		this.itemCallback = itemCallback;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// The listener is set again on every getView, so a recycled row reports the position it
		// currently shows, not the one it was first built for.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before setCallback, or after it is given null, are ignored.
				if (itemCallback != null) {
					itemCallback.callback(position, v.getId());
				}
			}
		});
		return row;
	}
}
