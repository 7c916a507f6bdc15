/*
 * Keeps a two-tab choice: initWidget finds the tabs, makes this their click listener and paints
 * them; each tap sets type, repaints, and reports the new type with true to the callback. type
 * starts at 0, so the left tab is selected before any tap; initWidget must run first, since show
 * uses both views.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmyactivity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * Two tabs (tv_type_left, tv_type_right): a tap selects one, colours it and tells the callback;
 * getType is the selected one (0: left, 1: right).
 */
public class TalentTypeSelector implements View.OnClickListener {

	private final Context context;
	private TextView left;
	private TextView right;
	private int type;
	private ActionCallback callback;

	public TalentTypeSelector(Context context) {
		this.context = context;
	}

	public void initWidget(View view) {
		left = (TextView) view.findViewById(R.id.tv_type_left);
		right = (TextView) view.findViewById(R.id.tv_type_right);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		show();
	}

	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	public int getType() {
		return type;
	}

	@Override
	public void onClick(View v) {
		// Any view other than left counts as the right tab; only the two tabs carry this listener.
		type = v == left ? 0 : 1;
		show();
		if (callback != null) {
			callback.actCallback(true, type);
		}
	}

	private void show() {
		// The colours are read on every repaint: the chosen tab gets main_color, the other
		// color999999.
		int on = context.getResources().getColor(R.color.main_color);
		int off = context.getResources().getColor(R.color.color999999);
		left.setTextColor(type == 0 ? on : off);
		right.setTextColor(type == 1 ? on : off);
	}
}
