package com.valberix.mobile.android.v2modules.v2common.holder;

import android.view.View;

import com.valberix.mobile.android.R;

/**
 * The header of a page shown as a tab of a home activity: a tab is a root page, so its header
 * shows no back button.
 */
public class HeaderHolder {
	private View header;

	public void bind(View header) {
		this.header = header;
	}

	/**
	 * Call after bind. Before bind, or with a header lacking icon_back, nothing changes.
	 */
	public void init() {
		View back = header == null ? null : header.findViewById(R.id.icon_back);
		if (back != null) {
			back.setVisibility(View.GONE);
		}
	}
}
