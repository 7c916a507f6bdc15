package com.valberix.mobile.android.v3modules.v3common.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.talnodor.martian.utils.DataUtils;

import java.util.Map;

/**
 * Creates a live cast reservation (castCover, castTitle, castTime) for the signed-in user, with the
 * session pair every legacy request carries: {success, msg}.
 */
public class CastOrderApi extends BaseBpo {

	public CastOrderApi(Context context) {
		super(context);
	}

	/** mobile: the user's phone (the caller hands BaseApplication.getUserToken); the session goes as in every legacy request. */
	public Map<String, Object> request(String mobile, ParamMap params) {
		UrlParamsBuilder builder = ModuleData.params();
		// Every entry of params is copied as toStringSafe text. castCover, castTitle and castTime
		// travel among them.
		for (Map.Entry<String, Object> e : params.entrySet()) {
			builder.add(e.getKey(), DataUtils.toStringSafe(e.getValue()));
		}
		return ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/createOrder.do", builder));
	}
}
