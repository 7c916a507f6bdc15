/*
 * Supplies the talent-specific parts of the shared cast map fragment. It builds the search
 * parameters, turns the query rows from TalentVideoRequest into marker overlays, and handles taps
 * on markers and on info windows. It also starts the cast, foreshow, order and booking screens. An
 * info-window tap fetches the stream detail in the background, then opens the player or shows an
 * error. A start-cast result with code 101 shows a closing summary dialog, and onResume reloads
 * the markers on every resume except the first.
 */
package com.valberix.mobile.android.v3modules.v3tanlentmapvideo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.Marker;
import com.valberix.mobile.android.aframe.util.ParamMap;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.common.callback.ActionCallback;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.v3modules.cast.helper.CastHelper;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.ViewErrorDialog;
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.CastCloseDialog;
import com.valberix.mobile.android.v3modules.v3common.fragment.castmapabout.CommonCastMapFragment;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastForeshowActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastPlayerActivity;
import com.valberix.mobile.android.v3modules.v3tanlentmapvideo.adapter.map.TalentMarkerOverlay;
import com.valberix.mobile.android.v3modules.v3tanlentmapvideo.adapter.map.TalentVideoRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地图查找直播页面，继承 CommonCastMapFragment
 */
public class TanlentMapVideoFragment extends CommonCastMapFragment {

	//请求适配器
	private TalentVideoRequest adapter;

	/**
	 * Cleared while an info-window detail request runs; set again when that request ends, when the
	 * item is not a Map, or when any activity result arrives.
	 */
	private boolean clickWindow = true;

	/**
	 * True only until the first onResume ends, so that first resume does not reload markers; later
	 * resumes, such as returning from the player, do.
	 */
	private boolean firstclick = true;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		clickWindow = true;
		// Request code 101 matches clickStartCast, and the cast screen must also return result
		// code 101; all other results, including 102 from the player, go to the superclass.
		if(requestCode == 101 && resultCode == 101){
			if(data != null){
				String headImage = data.getStringExtra("headImage");
				String userName =  data.getStringExtra("userName");
				// A missing count defaults to 0; for example, 5 becomes "5".
				String castCount =  ""+data.getIntExtra("castCount", 0);
				new CastCloseDialog(mFrameActivity, getView()).setInfo(headImage, userName, castCount).setCallback(new  ActionCallback() {
					@Override
					public void actCallback(boolean isSuccess, Object data) {
					}
				}).show();
			}
		}else{
			super.onActivityResult(requestCode,resultCode,data);
		}
	}

	//页面显示，则刷新覆盖物
	@Override
	public void onResume() {
		super.onResume();
		if(!firstclick){
			loadFreshMarkers();
		}
		firstclick = false;
	}

	//初始化 adapter
	@Override
	protected void initDataAdapter() {
		// Created once and kept; getBallonOverlayList and getinfoW both use it for their requests.
		if (adapter == null) {
			adapter = new TalentVideoRequest(getActivity());
		}
	}

	@Override
	protected List<BallonOverlay> getBallonOverlayList(GeoPoint searchPoint, String queryText) {
		List<BallonOverlay> list = new ArrayList<BallonOverlay>();
		ParamMap serMap = new ParamMap();
		// A null or empty query is sent as "", so the searchText key is always present.
		if (StringUtils.isEmpty(queryText)) {
			serMap.put("searchText", "");
		} else {
			serMap.put("searchText", queryText);
		}
		serMap.put("distance", distance);
		// The map centre is preferred over the search point; for example, a centre of 39.9, 116.4
		// sends "39.9,116.4".
		if (centerLatlng!=null) {
			serMap.put("location", centerLatlng.latitude+","+centerLatlng.longitude);
		} else {
			serMap.put("location", searchPoint.getLatitude()+","+searchPoint.getLongitude());
		}
		// If the adapter is still null, an empty list is returned.
		if (adapter != null) {
			List<Map<String, Object>> dataList = adapter.query(serMap);
			for (Map<String, Object> data : dataList) {
				String pointStr = (String) data.get("location");
				GeoPoint point = GeoPoint.parse(pointStr);
				// Rows whose location does not parse into a point get no marker.
				if (point != null) {
					BallonOverlay bo = new TalentMarkerOverlay(mFrameActivity,data,point);
					list.add(bo);
				}
			}
		}
		return list;
	}

	//点击覆盖物
	@Override
	protected void onClickBallonOverlay(View v, final BallonOverlay bo) {
		Object item = bo.getData();
		String city =  getSearchCity();
		// Overlays whose data is not a Map are ignored; otherwise the row's location goes out as
		// searchText and the search city as entpId.
		if (item instanceof Map) {
			String location = DataUtils.toStringSafe(((Map) item).get("location"));
			Intent intent = new Intent(mFrameActivity, TalentFaceCastPlayerActivity.class);
			intent.putExtra("searchText", location);
			intent.putExtra("entpId", city);
			startActivity(intent);
		}
	}

	@Override
	public String getSearchHint() {
		return "搜索直播企业";
	}

	/**
	 * 开始直播
	 */
	@Override
	protected void clickStartCast() {
		Intent intentCast = new Intent(mFrameActivity,TalentFaceCastActivity.class);
		String latitude = ""+getSearchPoint().getLatitude();
		String longitude = ""+getSearchPoint().getLongitude();
		if(StringUtils.isEmpty(latitude)){
			latitude = "39.955";
		}
		if(StringUtils.isEmpty(longitude)){
			longitude = "116.389";
		}
		intentCast.putExtra("latitude", ""+latitude);
		intentCast.putExtra("longitude", ""+longitude);
		intentCast.putExtra("city", getSearchCity());
		intentCast.putExtra("address", getSearchCity());
		// Request code 101 sends the cast screen's result to the closing-dialog branch of
		// onActivityResult.
		startActivityForResult(intentCast, 101);
	}
	/**
	 * 查看预告
	 */
	@Override
	protected void clickYue() {
		Intent intent = new Intent(mFrameActivity,TalentFaceCastForeshowActivity.class);
		startActivity(intent);
	}
	/**
	 * 直播预约
	 */
	@Override
	protected void clickYueBottom() {
		CastHelper.start(mFrameActivity, "01", 1);
	}

	/**
	 * 拿到内容
	 * @param map
	 * @return
	 */
	@Override
	protected String getTitleText(Map<String,Object> map){
		// A null map, a missing title or an empty title all give "".
		if(map!=null){
			String s = (String)map.get("title");
			if(!StringUtils.isEmpty(s)){
				return s;
			}
		}
		return "";
	}

	/**
	 * 直播订单
	 */
	@Override
	protected void clickOrder() {
		Intent intent = new Intent(mFrameActivity,CommonCastOrderActivity.class);
		startActivity(intent);
	}
	/**
	 * 点击自定义窗口
	 * @param marker
	 */
	@Override
	protected void getinfoW(final Marker marker){
		clickWindow = false;
		// Nothing happens if no overlay is registered for the tapped marker.
		BallonOverlay bo = mkHolder.getOverlay(marker);
		if (bo != null) {
			Object item = bo.getData();
			if (item instanceof Map) {
				final Map<String, Object> map = (Map<String, Object>) item;
				final String location = DataUtils.toStringSafe(map.get("location"));
				//直播的房间号
				final String roomid = DataUtils.toStringSafe(map.get("roomid"));
				final String entpId = DataUtils.toStringSafe(map.get("entpId"));
				final String webcastId = DataUtils.toStringSafe(map.get("webcastId"));
				final String userId = DataUtils.toStringSafe(map.get("userId"));
				final String nimAccid = DataUtils.toStringSafe(map.get("nimAccid"));
				final String rtmpPullUrl = DataUtils.toStringSafe(map.get("rtmpPullUrl"));
				final String  nimTid = DataUtils.toStringSafe(map.get("nimTid"));
				final String webcastTitle = DataUtils.toStringSafe(map.get("webcastTitle"));
				//后台请求直播详情
				new AsyncLoadTask() {
					Map<String, Object> result;
					@Override
					protected void doInBackground() {
						result = adapter.requestDetail(userId,entpId,webcastId);
					}
					@Override
					protected void onPostExecute() {
						if (result != null) {
							Boolean success = DataUtils.toBooleanSafe(result.get("success"));
							if (success) {
								DataUtils.toStringSafe(result.get("talUserId"));
								int pert =  DataUtils.toInt(result.get("pert"));
								Intent intent = new Intent(mFrameActivity,TalentFaceCastPlayerActivity.class);
								intent.putExtra("searchText",location);
								intent.putExtra("entpId",entpId);
								//直播的房间号
								intent.putExtra("roomid",roomid);
								intent.putExtra("webcastId",webcastId);
								intent.putExtra("pert",pert);
								intent.putExtra("nimAccid",nimAccid);
								intent.putExtra("rtmpPullUrl",rtmpPullUrl);
								intent.putExtra("teamId",nimTid);
								intent.putExtra("webcastTitle",webcastTitle);
								// Request code 102 is not handled here, so its result goes to the
								// superclass; the marker is then refreshed on the map.
								startActivityForResult(intent, 102);
								mkHolder.refreshMarker(marker, mBaiduMap);
							} else {
								//访问后台异常提示
								String msg = DataUtils.toStringSafe(result.get("msg"));
								String msgCode = DataUtils.toStringSafe(result.get("msgCode"));
								// msgCode "0" or any other non-empty code except "208004" shows
								// msg as a toast; "208004" opens ViewErrorDialog; an empty msgCode
								// shows nothing.
								if (!StringUtils.isEmpty(msgCode)&&msgCode.equals("0")) {
									ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
								} else if(!StringUtils.isEmpty(msgCode)&&!msgCode.equals("0")){
									if(msgCode.equals("208004")){
										ViewErrorDialog v = new ViewErrorDialog(mFrameActivity,getView());
										v.show();
									}else{
										ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
									}
								}
							}
						}else{
							// A null result is treated as a network failure.
							ToastUtils.show(mFrameActivity, "网络连接失败!", Toast.LENGTH_SHORT);
						}
						// Runs after every outcome of the request, so info-window taps are allowed
						// again.
						clickWindow = true;
					}
				}.start();
			}else{
				clickWindow = true;
			}
		}
	}
}
