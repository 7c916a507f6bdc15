package com.valberix.mobile.android.v3modules.v3hrfacecast.data.request;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * Asks the server to open a live cast (title, location, city, cover; a job seeker adds his
 * invite code): {success, praiseSum, pushUrl, webcastId, webcastTitle, webcastFlag, roomid, msg,
 * msgCode}. The server refuses with 208001 (no video resume), 208002 (no company video) or
 * 208003 (no post).
 */
public class CastServiceRequest extends BaseBpo {

	public CastServiceRequest(Context context) {
		super(context);
	}

	public Map<String, Object> request(ParamMap params) {
		UrlParamsBuilder builder = ModuleData.params();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			// Every value is sent as a string, so callers may put numbers or other objects in the
			// map; keys go as given.
			builder.add(e.getKey(), DataUtils.toStringSafe(e.getValue()));
		}
		// A refusal comes back in msgCode of this record.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/startCast.do", builder));
	}
}
