/*
 * Shows a job post's address on the map screen. initWidget first runs the base setup, then copies
 * headPic and postAddress from the launch intent and puts the address into tv_address. It then
 * hides the map search view and shows the address panel. The header shows a back icon and a fixed
 * title. The overlay list holds one balloon placed relative to the search area's top-left point.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.R;
import com.valberix.mobile.android.common.fragment.BaiduMapDisplayFragment;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.modules.hdiscover.fragment.DiscoverBallonOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上显示职位地址
 */
public class PostAddMapFragment extends BaiduMapDisplayFragment {

	/**
	 * Filled from the launch intent's headPic extra in initData, and null when that extra is
	 * absent.
	 */
	private String headPic = "";
	/**
	 * Shows the back icon and the common title in the shared header.
	 */
	@Override
	protected void initHead(View contentView) {
		 mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back,View.VISIBLE);
		 mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		 mFrameActivity.getHeadFragment().setTitle("地址");
	}

	@Override
	protected void initWidget(View contentView) {
		super.initWidget(contentView);
		initData(contentView);
		setMainHead(contentView);
	}

	private void initData(View contentView) {
		headPic = mFrameActivity.getIntent().getStringExtra("headPic");
		String postAddress = mFrameActivity.getIntent().getStringExtra("postAddress");
		TextView tvAddress = (TextView) contentView.findViewById(R.id.tv_address);
		tvAddress.setText(postAddress);
	}

	private void setMainHead(View contentView) {
		setVisibility(R.id.bmapSearchView, View.GONE);
		setVisibility(R.id.rl_address_view, View.VISIBLE);
	}

	/**
	 * Empty: this screen builds no data adapter.
	 */
	@Override
	protected void initDataAdapter() {
	}

	@Override
	protected List<BallonOverlay> getBallonOverlayList(GeoPoint geoPoint, String searchKey) {
		// Ignores geoPoint and searchKey; the balloon sits 0.01 above the top-left point in both
		// axes, e.g. lat 30.00, lon 120.00 gives a balloon at lat 30.01, lon 120.01.
		List<BallonOverlay> list = new ArrayList<BallonOverlay>();
		GeoPoint ltPoint = getSearchLTPoint();
		double latitude = ltPoint.getLatitude()+ 0.01;
		double longitude = ltPoint.getLongitude()+ 0.01;
		double nextlatitude = ltPoint.getLatitude()+ 0.02;
		double nextlongitude = ltPoint.getLongitude()+ 0.01;
		// GeoPoint is built here with longitude first, then latitude.
		BallonOverlay ballonOverlay = new DiscoverBallonOverlay(mFrameActivity,"",new GeoPoint(longitude,latitude));
		list.add(ballonOverlay);
		return list;
	}


	/**
	 * Tapping the balloon does nothing.
	 */
	@Override
	protected void onClickBallonOverlay(View contentView, BallonOverlay ballonOverlay) {
		
	}

}
