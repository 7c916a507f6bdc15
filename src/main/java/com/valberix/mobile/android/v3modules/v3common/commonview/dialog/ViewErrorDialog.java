package com.valberix.mobile.android.v3modules.v3common.commonview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/**
 * Told when the server refuses to let the user watch a live cast (msgCode 208004).
 */
public class ViewErrorDialog {

	private final Activity activity;
	private AlertDialog dialog;

	public ViewErrorDialog(Activity activity, View parent) {
		this.activity = activity;
	}

	public void show() {
		dialog = new AlertDialog.Builder(activity).setTitle("提示").setMessage("您暂时不能观看该直播")
				.setPositiveButton("确定", null).show();
	}

	/**
	 * This does nothing if show was never called. After a second show, only the latest dialog is
	 * dismissed.
	 */
	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
