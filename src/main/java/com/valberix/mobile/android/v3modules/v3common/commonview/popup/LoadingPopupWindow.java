package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A spinner over the screen while something loads.
 */
public class LoadingPopupWindow extends PopupWindow {

	private final Fragment fragment;
	private int gravity = Gravity.CENTER;

	public LoadingPopupWindow(Fragment fragment) {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.fragment = fragment;
	}

	public void init() {
		setContentView(new ProgressBar(fragment.getActivity()));
	}

	/** A cancelable spinner goes away on back. */
	public void setCancelable(boolean cancelable) {
		setFocusable(cancelable);
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void show() {
		if (fragment.getView() != null) {
			showAtLocation(fragment.getView(), gravity, 0, 0);
		}
	}
}
