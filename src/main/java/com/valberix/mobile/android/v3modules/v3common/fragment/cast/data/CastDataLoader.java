package com.valberix.mobile.android.v3modules.v3common.fragment.cast.data;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.Map;

/**
 * A finished live cast: how it is shared ({success, url, title, summary, pic, msg}) and whether
 * the replay service answers ({success, msg}) before playing it.
 */
public class CastDataLoader extends BaseBpo {

	public CastDataLoader(Context context) {
		super(context);
	}

	public Map<String, Object> loadShareInfo(String webcastId) {
		// The type is always "webcast", and the id is sent as given.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/shareInfo.do",
				ModuleData.params().add("webcastId", webcastId).add("type", "webcast")));
	}

	public Map<String, Object> loadServiceData() {
		// No parameters are sent. Only the reply's flags and message are read.
		return ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/replayService.do", ModuleData.params()));
	}
}
