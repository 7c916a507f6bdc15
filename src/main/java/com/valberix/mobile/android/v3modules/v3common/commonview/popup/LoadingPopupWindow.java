package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A spinner over the screen while something loads.
 */
public class LoadingPopupWindow extends PopupWindow {

	private final Fragment fragment;

	public LoadingPopupWindow(Fragment fragment) {
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.fragment = fragment;
	}

	public void init() {
		// Call this before setGravity, which is what shows the popup.
		setContentView(new ProgressBar(fragment.getActivity()));
	}

	/** A cancelable spinner goes away on back. */
	public void setCancelable(boolean cancelable) {
		// A popup already showing takes this only on its next show, so set it before setGravity.
		setFocusable(cancelable);
	}

	/** Shows the spinner at this place of the screen. */
	public void setGravity(int gravity) {
		// A second call while showing, or a call with no fragment view, does nothing.
		if (fragment.getView() != null && !isShowing()) {
			showAtLocation(fragment.getView(), gravity, 0, 0);
		}
	}
}
