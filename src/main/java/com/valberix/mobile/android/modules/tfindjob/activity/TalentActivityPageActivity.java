/*
 * Fills in the CommonActivityPageActivity page from a ParamMap passed as the serializable extra
 * sMap, which is also stored as the frame parameter map. The title comes from its title entry and
 * the page URL from url. Sharing passes url, title, description and pic to ShareUtils.
 */
package com.valberix.mobile.android.modules.tfindjob.activity;

import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.ShareUtils;
import com.valberix.mobile.android.common.activity.CommonActivityPageActivity;

public class TalentActivityPageActivity extends CommonActivityPageActivity {

	private ParamMap map;

	@Override
	protected void initData(Intent intent) {
		map = (ParamMap) intent.getSerializableExtra("sMap");
		storeParam("map", map);
	}

	@Override
	protected String getHeadTitle() {
		return map != null ? (String) map.get("title") : null;
	}

	/**
	 * With no map, sharing does nothing, just as the title and URL are null.
	 */
	@Override
	protected void actShare(View view) {
		if (map != null) {
			// ShareSDK is initialized on each share tap, before OnekeyShare is built.
			ShareSDK.initSDK(TalentActivityPageActivity.this);
			OnekeyShare oks = new OnekeyShare();
			String url = (String) map.get("url");
			String title = (String) map.get("title");
			String description = (String) map.get("description");
			String imageUrl = (String) map.get("pic");
			ShareUtils.showShare(TalentActivityPageActivity.this, oks, url, title, description, imageUrl);
		}
	}

	@Override
	public String getUrl() {
		return map != null ? (String) map.get("url") : null;
	}

}
