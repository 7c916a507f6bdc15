package com.valberix.mobile.android.v3modules.v3tanlentmapvideo.adapter.map;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live casts on the map: those within "distance" of "location" matching "searchText" (rows
 * {location, roomid, webcastId, userId, entpId, nimAccid, rtmpPullUrl, nimTid, webcastTitle, title,
 * headPic}), and the room of one before it is watched ({success, pert, msg, msgCode}; 208004: the
 * user may not watch it).
 */
public class TalentVideoRequest extends BaseBpo {

	public TalentVideoRequest(Context context) {
		super(context);
	}

	public List<Map<String, Object>> query(ParamMap params) {
		UrlParamsBuilder builder = ModuleData.params();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			// Each value is sent as a string via toStringSafe, under the caller's own key
			// (location, distance, searchText).
			builder.add(e.getKey(), DataUtils.toStringSafe(e.getValue()));
		}
		List<Map<String, Object>> rows = (List) ModuleData.rows(ModuleData.post("/mobile/mod200/webcast/listNearby.do", builder));
		// A null answer becomes an empty list, so callers can iterate without a null check.
		return rows == null ? new ArrayList<Map<String, Object>>() : rows;
	}

	public Map<String, Object> requestDetail(String userId, String entpId, String webcastId) {
		return ModuleData.flat(ModuleData.post("/mobile/mod200/webcast/roomDetail.do",
				ModuleData.params().add("userId", userId).add("entpId", entpId).add("webcastId", webcastId)));
	}
}
