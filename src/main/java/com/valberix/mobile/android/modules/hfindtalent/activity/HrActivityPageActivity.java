/*
 * Shows an activity page described by a ParamMap passed in the "sMap" extra. Its "title" and "url"
 * supply the header and the page address, and "description" and "pic" are added when sharing.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.common.activity.CommonActivityPageActivity;

public class HrActivityPageActivity extends CommonActivityPageActivity {
	private ParamMap map;
	@Override
	protected void initData(Intent intent) {
		// A missing extra leaves map null; the title and URL then come back null and sharing does
		// nothing.
		map = (ParamMap) intent.getSerializableExtra("sMap");
		this.storeParam("map",map);
	}
	@Override
	protected String getHeadTitle() {
		return map != null ? (String) map.get("title") : null;
	}
	@Override
	protected void actShare(View view) {
		if (map != null) {
			// The share SDK is initialised on every share, just before the one-key share object is
			// built.
			ShareSDK.initSDK(this);
			OnekeyShare oks = new OnekeyShare();
			String url = (String) map.get("url");
			String title = (String) map.get("title");
			String description = (String) map.get("description");
			String imageUrl = (String) map.get("pic");
			ShareUtils.showShare(this, oks, url, title, description, imageUrl);
		}
	}

	@Override
	public String getUrl() {
		return map != null ? (String) map.get("url") : null;
	}

}
