package com.valberix.mobile.android.v2modules.interact.bpo.impl;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.v2modules.v2common.adapter.RemoteRecordAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * A user's likes and shares of a company page.
 */
public class InteractiveBpo extends BaseBpo {

	public InteractiveBpo(Context context) {
		super(context);
	}

	/** What sharing the company takes: {success, msg, url, title, summary, pic}, or null when offline. */
	public Map<String, Object> getShareInfo(String entpId) {
		// Both requests send the company id as their only parameter, under the key entpId.
		return RemoteRecordAdapter.shareData("entp", Collections.singletonMap("entpId", entpId));
	}

	/** Likes the company: {success, msg}, or null when the server could not be reached. */
	public Map<String, Object> praise(String entpId) {
		return RemoteRecordAdapter.post("/mobile/mod200/entp/praise.do", Collections.singletonMap("entpId", entpId));
	}
}
