/*
 * Shows recovered job posts as balloon overlays on a map and opens a post's detail page when one
 * is tapped. initDataAdapter creates a single JobPointDataAdapter. getBallonOverlayList queries
 * that adapter with a map point and query text and turns each row with a parsable location into a
 * JobMapOverlayItem that carries the row map. A tap reads postId, entpId and postName back from
 * that map.
 */
package com.valberix.mobile.android.modules.tdiscover.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.BaiduMapFragment;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.tdiscover.data.adapter.JobPointDataAdapter;
import com.valberix.mobile.android.modules.v2postdetail.activity.HrPostDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 回收职位查询
 */
public class RecoveryJobFragment extends BaiduMapFragment {

	/** 数据适配器 **/
	private JobPointDataAdapter recoveryJobDataApdater = null;

	public RecoveryJobFragment() {
		super();
	}

	@Override
	protected void onClickBallonOverlay(View v, BallonOverlay bo) {
		Object data = bo.getData();
		// Any other kind of overlay data is ignored and no page opens.
		if (data instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) data;
			String postId = (String) map.get("postId");
			String entpId = (String) map.get("entpId");
			String postName = (String) map.get("postName");
			Intent intent = new Intent(mFrameActivity, HrPostDetailActivity.class);
			intent.putExtra("postId", postId);
			// postName is sent under the key searchText, not postName.
			intent.putExtra("searchText", postName);
			intent.putExtra("entpId", entpId);
			startActivity(intent);
		}
	}

	@Override
	protected void initWidget(View v) {
		super.initWidget(v);
		setSearchViewVisibility();
	}

	@Override
	protected void initHead(View v) {
	}

	@Override
	protected void initSearch(View v) {
		setQueryHint("请输入职位名称");
	}

	@Override
	protected void initDataAdapter() {
		// The null check keeps the same adapter across repeated calls.
		if (recoveryJobDataApdater == null) {
			recoveryJobDataApdater = new JobPointDataAdapter(this);
		}
	}

	@Override
	protected List<BallonOverlay> getBallonOverlayList(GeoPoint geoPoint, String queryText) {
		List<BallonOverlay> ballonOverlayList = new ArrayList<BallonOverlay>();
		// If no adapter exists yet, an empty list is returned rather than null.
		if (recoveryJobDataApdater != null) {
			List<Map<String, Object>> dataList = recoveryJobDataApdater.query(geoPoint, queryText);
			for (Map<String, Object> map : dataList) {
				String location = (String) map.get("location");
				GeoPoint pGeoPoint = GeoPoint.parse(location);
				// Rows for which GeoPoint.parse returns null are skipped, so the list can be
				// shorter than the query result.
				if (pGeoPoint != null) {
					JobMapOverlayItem jobMapBallonOverlayItem = new JobMapOverlayItem(mFrameActivity, map, pGeoPoint);
					ballonOverlayList.add(jobMapBallonOverlayItem);
				}
			}
		}
		return ballonOverlayList;
	}

	/**
	 * Shows the map search box and hides the address bar.
	 */
	public void setSearchViewVisibility() {
		this.setVisibility(R.id.bmapSearchView, View.VISIBLE);
		this.setVisibility(R.id.rl_address_view, View.GONE);
	}

}
