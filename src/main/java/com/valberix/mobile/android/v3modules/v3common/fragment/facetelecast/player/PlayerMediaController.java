package com.valberix.mobile.android.v3modules.v3common.fragment.facetelecast.player;

import android.content.Context;

/**
 * The playback controls of an NEVideoView: a tap on the video shows them, the next hides them,
 * and the listeners hear of it.
 */
public class PlayerMediaController {

	public interface OnShownListener {
	}

	public interface OnHiddenListener {
		void onHidden();
	}

	/**
	 * False until the first toggle, so the first tap shows the controls.
	 */
	private boolean shown;
	private OnShownListener onShownListener;
	private OnHiddenListener onHiddenListener;

	public PlayerMediaController(Context context) {
	}

	public void setOnShownListener(OnShownListener onShownListener) {
		this.onShownListener = onShownListener;
	}

	public void setOnHiddenListener(OnHiddenListener onHiddenListener) {
		this.onHiddenListener = onHiddenListener;
	}

	/**
	 * Each call flips shown; only the turn to hidden reaches a listener, and a missing hidden
	 * listener is skipped.
	 */
	void toggle() {
		shown = !shown;
		if (!shown && onHiddenListener != null) {
			onHiddenListener.onHidden();
		}
	}
}
