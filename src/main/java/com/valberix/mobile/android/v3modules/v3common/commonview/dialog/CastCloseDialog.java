/*
 * Gathers a title and a count through chained setters, and a later setter call overwrites an
 * earlier one. show then builds a non-cancelable alert whose single button reports success, with a
 * null item, to the callback if one was set.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.valberix.mobile.android.common.callback.ActionCallback;

/**
 * The summary shown when a live cast has ended: the cast (or its anchor) and how many watched it;
 * closing it tells the callback.
 */
public class CastCloseDialog {

	private final Activity activity;
	private String title = "";
	/**
	 * This default is used when neither setter ran, so the message is then only the count line
	 * showing 0.
	 */
	private String count = "0";
	private ActionCallback callback;

	public CastCloseDialog(Activity activity, View parent) {
		this.activity = activity;
	}

	public CastCloseDialog setData(String roomId, String title, String watchCount) {
		this.title = title;
		this.count = watchCount;
		return this;
	}

	public CastCloseDialog setInfo(String headImage, String userName, String castCount) {
		this.title = userName;
		this.count = castCount;
		return this;
	}

	public CastCloseDialog setCallback(ActionCallback callback) {
		this.callback = callback;
		return this;
	}

	public void show() {
		// A null title drops its line. Title null with count 5 gives only the count line with 5,
		// while title Demo puts Demo on its own first line.
		new AlertDialog.Builder(activity).setTitle("直播已结束")
				.setMessage((title == null ? "" : title + "\n") + "观看人数: " + count)
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (callback != null) {
							callback.actCallback(true, null);
						}
					}
				}).show();
	}
}
