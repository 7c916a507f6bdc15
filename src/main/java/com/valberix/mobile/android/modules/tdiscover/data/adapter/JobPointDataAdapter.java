/*
 * Queries posts near a map point that match a search text, and converts the returned rows with
 * ModuleData.points. The constructor ignores its fragment and the class keeps no state, so each
 * query stands alone.
 */
package com.valberix.mobile.android.modules.tdiscover.data.adapter;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * 附近的职位：postId、entpId、postName 与位置 location("纬度,经度")
 */
public class JobPointDataAdapter {

	public JobPointDataAdapter(Fragment fragment) {
	}

	public List<Map<String, Object>> query(GeoPoint geoPoint, String queryText) {
		// geoPoint must not be null; its latitude and longitude are sent as lat and lng.
		return ModuleData.points(ModuleData.rows(ModuleData.post("/mobile/mod105/post/nearbyPost.do", ModuleData.params()
				.add("lat", geoPoint.getLatitude()).add("lng", geoPoint.getLongitude()).add("searchText", queryText))));
	}
}
