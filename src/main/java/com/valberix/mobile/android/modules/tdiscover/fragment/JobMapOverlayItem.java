/*
 * A map balloon for one post: a text view showing the post's postName is added to the balloon that
 * BallonOverlay builds.
 */
package com.valberix.mobile.android.modules.tdiscover.fragment;

import android.content.Context;
import android.widget.TextView;

import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import java.util.Map;

/**
 * 地图上一个职位的气泡：职位名称
 */
public class JobMapOverlayItem extends BallonOverlay {

	public JobMapOverlayItem(Context context, Map<String, Object> job, GeoPoint point) {
		super(context, job, point);
		TextView name = new TextView(context);
		// The cast requires postName to be a CharSequence or null; a value of any other type fails
		// here.
		name.setText((CharSequence) job.get("postName"));
		addView(name);
	}
}
