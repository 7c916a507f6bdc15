/*
 * Keeps two text-view tabs and remembers which list is shown. bindView must run before showJoinTab
 * or showPublishTab, because mark recolours the views it found. A tap on the tab already shown
 * does nothing. A tap on the other tab calls the shown list's callback with whether the join tab
 * was tapped, and leaves the colours until a show method is called.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * The two tabs of "my activities" (joined, published): the shown list's tab is marked, and a tap on
 * the other tab is told to the shown list's callback, which switches the list.
 */
public class TalmyTabHolder implements View.OnClickListener {
	private final Context context;
	private TextView joinTab;
	private TextView publishTab;
	/**
	 * This starts as false, so until a show method runs, the publish list counts as the shown one.
	 */
	private boolean joinShown;
	private ActionCallback joinCallback;
	private ActionCallback publishCallback;

	public TalmyTabHolder(Context context) {
		this.context = context;
	}

	public void bindView(View root) {
		joinTab = (TextView) root.findViewById(R.id.tv_tab_join);
		publishTab = (TextView) root.findViewById(R.id.tv_tab_publish);
		joinTab.setOnClickListener(this);
		publishTab.setOnClickListener(this);
	}

	public void showJoinTab() {
		mark(true);
	}

	public void showPublishTab() {
		mark(false);
	}

	private void mark(boolean join) {
		joinShown = join;
		int on = context.getResources().getColor(R.color.main_color);
		int off = context.getResources().getColor(R.color.color999999);
		joinTab.setTextColor(join ? on : off);
		publishTab.setTextColor(join ? off : on);
	}

	public void setJoinCallback(ActionCallback joinCallback) {
		this.joinCallback = joinCallback;
	}

	public void setPublishCallback(ActionCallback publishCallback) {
		this.publishCallback = publishCallback;
	}

	@Override
	public void onClick(View v) {
		// Any view other than the join tab counts as a publish tap.
		boolean joinTapped = v == joinTab;
		if (joinTapped == joinShown) {
			return;
		}
		// The callback belongs to the shown list, not the tapped one; for example, with join
		// shown, a tap on publish calls joinCallback with (true, false).
		ActionCallback callback = joinShown ? joinCallback : publishCallback;
		if (callback != null) {
			callback.actCallback(true, joinTapped);
		}
	}
}
