/*
 * Puts one TextView, holding the cast's webcastTitle, into the BallonOverlay built for that cast
 * and point.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmapvideo.adapter.map;

import android.content.Context;
import android.widget.TextView;

import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import java.util.Map;

/**
 * 地图上一场直播的气泡：直播标题
 */
public class TalentMarkerOverlay extends BallonOverlay {

	public TalentMarkerOverlay(Context context, Map<String, Object> cast, GeoPoint point) {
		super(context, cast, point);
		TextView title = new TextView(context);
		// The cast means a non-text webcastTitle throws ClassCastException here.
		title.setText((CharSequence) cast.get("webcastTitle"));
		addView(title);
	}
}
