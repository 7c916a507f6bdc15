/*
 * Shows a web page whose address arrives as the visitURL activity parameter. It uses a
 * WebViewHolder that initWidget builds and that getWebViewHolder exposes to the base class.
 */
package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.holder.WebViewHolder;
import com.valberix.mobile.android.aframe.fragment.CommonWebViewFragment;

public class ShowChairBookFragment extends CommonWebViewFragment {
	private WebViewHolder webViewHolder;

	@Override
	protected int getLayout() {
		return R.layout.v2_chair_book_info;
	}
	
	@Override
	protected void initWidget(View curView) {
		webViewHolder = new WebViewHolder(this);
		webViewHolder.initWidget(curView);
		// Loading waits until the holder has been bound to the inflated view.
		loadCourse();
	}

	private void loadCourse() {
		String url = (String) getParamActivity("visitURL");
		webViewHolder.loadUrl(url, "");
	}

	@Override
	protected WebViewHolder getWebViewHolder() {
		return webViewHolder;
	}

}
