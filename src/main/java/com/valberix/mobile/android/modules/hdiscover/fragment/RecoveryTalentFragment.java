/*
 * Shows talents on a Baidu map as tappable balloons and opens a talent's resume when one is
 * tapped. The data adapter is created once in initDataAdapter, and getBallonOverlayList then asks
 * it for talent records near a point that match the query text. Each record is a string-keyed map
 * whose "location" string is parsed into a map point. That same map rides on its balloon as data
 * and is read back in onClickBallonOverlay to fill the resume screen's extras.
 */
package com.valberix.mobile.android.modules.hdiscover.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.BaiduMapFragment;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.hdiscover.adapter.data.RecoveryTalentDataAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecoveryTalentFragment extends BaiduMapFragment {
	/**
	 * Created lazily by initDataAdapter; while it is null, getBallonOverlayList returns an empty
	 * list.
	 */
	private RecoveryTalentDataAdapter recoveryTalentDataAdapter;

	@Override
	protected void onClickBallonOverlay(View v, BallonOverlay ballonOverlay) {
		// Payload attached to the balloon in getBallonOverlayList, which is the talent's record
		// map.
		Object data = ballonOverlay.getData();

		// Any other payload type, or null, makes the tap do nothing.
		if (data instanceof Map<?, ?>) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) data;
			// Each value must be a String or absent, otherwise the cast throws ClassCastException;
			// an absent key leaves that extra null.
			String resumeId = null;
			String talId = null;
			String userName = null;
			if (map != null) {
				resumeId = (String) map.get("resumeId");
				talId=(String) map.get("userId");
				userName=(String) map.get("name");
			}

			// The map's "userId" is passed on under the extra name "talId", and "name" under
			// "userName".
			Intent intent = new Intent(mFrameActivity, HrSeeTalentResumeDetailActivity.class);
			intent.putExtra("talId",talId);
			intent.putExtra("resumeId", resumeId);
			intent.putExtra("userName", userName);
			// The result of this launch comes back to onActivityResult with request code 100.
			int requestCode = 100;
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void initDataAdapter() {
		// The check keeps a repeated call from replacing an adapter that already exists.
		if (this.recoveryTalentDataAdapter == null) {
			this.recoveryTalentDataAdapter = new RecoveryTalentDataAdapter(this);
		}
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);

		// This runs after the base widget setup, so these visibility settings are the last ones
		// applied.
		this.setSearchViewVisibility();
	}

	@Override
	protected void initHead(View view) {
		// The head fragment belongs to the host activity, so it is reset before the back icon and
		// title are shown for this screen.
		this.mFrameActivity.getHeadFragment().resetVisibility();
		this.mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		this.mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setTitle(R.string.recovery);
	}

	@Override
	protected void initSearch(View view) {
		this.setQueryHint("请输入职位名称");
	}

	@Override
	protected List<BallonOverlay> getBallonOverlayList(GeoPoint geoPoint, String queryText) {
		List<BallonOverlay> list = new ArrayList<BallonOverlay>();
		// With no adapter or a null result, the map shows no balloons instead of failing.
		if (this.recoveryTalentDataAdapter != null) {
			List<Map<String, Object>> maps = this.recoveryTalentDataAdapter.getRecoveryTalents(geoPoint, queryText);
			if (maps != null) {
				for (Map<String, Object> map : maps) {
					String address = (String) map.get("location");
					// Records whose "location" does not parse to a point are skipped, so the list
					// can hold fewer balloons than there are records, possibly none.
					GeoPoint point = GeoPoint.parse(address);

					if (point != null) {
						BallonOverlay ballonOverlay = new DiscoverBallonOverlay(this.mFrameActivity, map, point);
						list.add(ballonOverlay);
					}
				}

				return list;
			}
		}

		return list;
	}

	/**
	 * Shows the map search box and hides the address row.
	 */
	public void setSearchViewVisibility() {
		this.setVisibility(R.id.bmapSearchView, View.VISIBLE);
		this.setVisibility(R.id.rl_address_view, View.GONE);
	}

}
