package com.valberix.mobile.android.v3modules.v3common.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.modules.ModuleData;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.application.BaseApplication;

import java.util.Map;

/**
 * Creates a live cast reservation (castCover, castTitle, castTime) for the user of the session
 * token: {success, msg}.
 */
public class CastOrderApi extends BaseBpo {

	public CastOrderApi(Context context) {
		super(context);
	}

	public Map<String, Object> request(String token, ParamMap params) {
		UrlParamsBuilder builder = UrlParamsBuilder.create().add(BaseApplication.cachedUserId, token);
		for (Map.Entry<String, Object> e : params.entrySet()) {
			builder.add(e.getKey(), DataUtils.toStringSafe(e.getValue()));
		}
		return ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/createOrder.do", builder));
	}
}
