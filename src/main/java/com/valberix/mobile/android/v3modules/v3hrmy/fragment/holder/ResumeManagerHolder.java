package com.valberix.mobile.android.v3modules.v3hrmy.fragment.holder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * The filter of a delivery or resume list: a tap on tv_filter offers all, new, invited to an
 * interview and not suitable; the callback gets the index picked (an Integer).
 */
public class ResumeManagerHolder implements View.OnClickListener {

	/**
	 * Order matters: the index picked is HrResumeManagerAdapter's filter tab, 0 all to 3 not
	 * suitable.
	 */
	private static final String[] ITEMS = {"全部", "新简历", "已邀面试", "不合适"};

	private final Fragment fragment;
	private TextView filter;
	private ActionCallback callback;

	public ResumeManagerHolder(Fragment fragment) {
		this.fragment = fragment;
	}

	public void initWidget(View view) {
		filter = (TextView) view.findViewById(R.id.tv_filter);
		filter.setOnClickListener(this);
	}

	public void setCallback(ActionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(fragment.getActivity()).setItems(ITEMS, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Label first, so the callback already sees the new filter text; without a
				// callback only the label changes.
				filter.setText(ITEMS[which]);
				if (callback != null) {
					// which arrives boxed as an Integer.
					callback.actCallback(true, which);
				}
			}
		}).show();
	}
}
