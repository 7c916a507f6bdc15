/*
 * Sends a bind-status update to the server with androidBind set to 1, plus the parameter named by
 * BaseApplication.cachedUserId carrying cachedUserName as its value.
 */
package com.valberix.mobile.android.modules.start.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;

public class ExtraSumeBpo extends BaseBpo {
	public ExtraSumeBpo(Context context) {
		super(context);
	}
	
	/**
	 * 设置推送状态
	 */
	public void sendParam(){
		String params = UrlParamsBuilder.create()
				.add(BaseApplication.cachedUserId, BaseApplication.cachedUserName)
				.add("androidBind",1)
				.toString();
		String url = "http://app.recruit.example/mobile/mod104/user/setupBindStatus.do";
		// The response string is neither checked nor returned, so the caller cannot tell whether
		// the update succeeded.
		HttpHelper.post(url, params);
	}
}
