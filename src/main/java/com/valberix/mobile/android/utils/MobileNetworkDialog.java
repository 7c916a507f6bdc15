/*
 * Asks the user to confirm the use of the mobile network and reports the choice as a boolean to a
 * listener. The dialog is configured once in the constructor, created on the first showDialog and
 * reused after that. It is not cancelable, so the result only arrives through a button.
 */
package com.valberix.mobile.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MobileNetworkDialog {

	AlertDialog.Builder builder;
	private AlertDialog dialog;
	Context context;
	private DialogStateListener listener;

	public interface DialogStateListener {
		void onConfirmResult(boolean isPositive);
	}

	public MobileNetworkDialog(Context context) {
		this.context = context;
		builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("您目前正寻思使用移动网络，可能会产生流量费用，是否继续?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				arg0.dismiss();
				if (listener != null)
					listener.onConfirmResult(true);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (listener != null)
					listener.onConfirmResult(false);
				arg0.dismiss();
			}
		});
		builder.setCancelable(false);
	}

	/**
	 * Keeps any listener already set and only takes this one when none is set; dismissing this way
	 * does not call the listener.
	 */
	public void dismissDialog(DialogStateListener listener) {
		if (this.listener == null)
			this.listener = listener;
		if (dialog != null) {
			dialog.dismiss();
		}

	}

	public void showDialog(DialogStateListener listener) {
		this.listener = listener;
		if (dialog == null)
			dialog = builder.show();
		else
			dialog.show();
	}

}
