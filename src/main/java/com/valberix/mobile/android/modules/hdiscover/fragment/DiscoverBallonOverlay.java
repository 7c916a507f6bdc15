package com.valberix.mobile.android.modules.hdiscover.fragment;

import android.content.Context;
import android.widget.TextView;

import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import java.util.Map;

/**
 * 地图上的气泡：人才的姓名，或给定的文字
 */
public class DiscoverBallonOverlay extends BallonOverlay {

	public DiscoverBallonOverlay(Context context, Object data, GeoPoint point) {
		super(context, data, point);
		TextView text = new TextView(context);
		// For a Map, the name value must be a CharSequence or the cast throws. Anything else shows
		// String.valueOf, so null shows "null".
		text.setText(data instanceof Map ? (CharSequence) ((Map<?, ?>) data).get("name") : String.valueOf(data));
		addView(text);
	}
}
