package com.valberix.mobile.android.modules.hdiscover.adapter.data;

import androidx.fragment.app.Fragment;

import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.ModuleData;

import java.util.List;
import java.util.Map;

/**
 * 附近的人才：resumeId、userId、name 与位置 location("纬度,经度")
 */
public class RecoveryTalentDataAdapter {

	/**
	 * The fragment is not kept. Nothing here depends on it.
	 */
	public RecoveryTalentDataAdapter(Fragment fragment) {
	}

	public List<Map<String, Object>> getRecoveryTalents(GeoPoint geoPoint, String queryText) {
		// geoPoint must not be null. Its latitude and longitude are sent as lat and lng.
		List<Map<String, Object>> talents = ModuleData.points(ModuleData.rows(ModuleData.post(
				"/mobile/mod106/resume/nearbyResume.do", ModuleData.params().add("lat", geoPoint.getLatitude())
						.add("lng", geoPoint.getLongitude()).add("searchText", queryText))));
		for (Map<String, Object> talent : talents) {
			// Copies userName into name, the key DiscoverBallonOverlay reads for its label.
			talent.put("name", talent.get("userName"));
		}
		return talents;
	}
}
