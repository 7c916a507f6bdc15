/*
 * Web page fragment: initWidget builds a WebViewHolder on the inflated view and passes it the
 * launching activity's optional "mClickb" value. It then registers a JavaScript bridge under the
 * name "androidIterface" and loads the "visitURL" parameter. Pause and destroy are forwarded to
 * the holder after the superclass handles them.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.view.View;

import com.valberix.mobile.android.R;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.fragment.CommonWebViewFragment;
import com.valberix.mobile.android.aframe.holder.WebViewHolder;
import com.valberix.mobile.android.modules.v2postdetail.fragment.CompanyDetailBottomFragment;

public class ShowWebViewJsFragment extends CommonWebViewFragment {
	private WebViewHolder webViewHolder;
	private CompanyDetailBottomFragment mCompanyDetailBottomFragment;
	//点击参数
	private String clickParam = "0";
	@Override
	protected int getLayout() {
		return R.layout.v2_chair_book_info;
	}

	@Override
	protected void initWidget(View v) {
		webViewHolder = new WebViewHolder(this);
		webViewHolder.initWidget(v);
		
		clickParam = getParamStringActivity("mClickb");
		if(clickParam != null){
			webViewHolder.setClickParam(clickParam);
		}
		
		// Registered before loadUrl so the bridge is in place for the page being loaded.
		webViewHolder.addJavascriptInterface(new WebJsInterface(mFrameActivity), "androidIterface");
		webViewHolder.loadUrl(DataUtils.toStringSafe(getParamActivity("visitURL")));
	}

	@Override
	protected WebViewHolder getWebViewHolder() {
		return webViewHolder;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		webViewHolder.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		webViewHolder.onDestroy();
	}

}
