/*
 * Passes pause and resume on to the WebViewHolder a subclass returns, after the fragment's own
 * callback; a null holder is skipped.
 */
package com.valberix.mobile.android.aframe.fragment;

import com.valberix.mobile.android.aframe.holder.WebViewHolder;

public abstract class CommonWebViewFragment extends BaseFrameFragment {

	@Override
	public void onPause() {
		super.onPause();
		// The holder is fetched on each call, so a subclass may return null until its web view
		// exists.
		WebViewHolder webViewHolder = getWebViewHolder();
		if (webViewHolder != null) {
			webViewHolder.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		WebViewHolder webViewHolder = getWebViewHolder();
		if (webViewHolder != null) {
			webViewHolder.onResume();
		}
	}

	/**
	 * @return WebViewHolder
	 */
	protected abstract WebViewHolder getWebViewHolder();

}
