package com.valberix.mobile.android.v3modules.data.bpo.offline;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.HashMap;
import java.util.Map;

/**
 * The sketch of the live cast convention for job seekers ("01") or recruiters ("02"): from the
 * server, kept for when the server cannot be reached. {sketch}
 */
public class OfflineDataLoader {

	private final SharedPreferences cache;

	public OfflineDataLoader(Context context) {
		cache = context.getSharedPreferences("offline_data", Context.MODE_PRIVATE);
	}

	public Map<String, Object> load(String userType) {
		Map<String, Object> data = ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/conventionSketch.do",
				ModuleData.params().add("userType", userType)));
		// Only a successful answer updates the cache, one entry per user type, as in "sketch01".
		if (data != null && DataUtils.toBooleanSafe(data.get("success"))) {
			cache.edit().putString("sketch" + userType, DataUtils.toStringSafe(data.get("sketch"))).apply();
			return data;
		}
		// On failure or no answer, this returns the last kept sketch, or "" if none was kept. This
		// map has no success key.
		Map<String, Object> cached = new HashMap<String, Object>();
		cached.put("sketch", cache.getString("sketch" + userType, ""));
		return cached;
	}
}
