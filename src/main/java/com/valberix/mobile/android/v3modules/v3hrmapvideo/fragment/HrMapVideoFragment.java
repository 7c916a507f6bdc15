/*
 * Shows live casts on a Baidu map and sends taps and buttons to the casting screens.
 * getBallonOverlayList queries TalentVideoRequest around the current center and turns each
 * returned row with a parsable "location" into a marker overlay. getinfoW fetches one marker's
 * detail on a background task and, on success, opens HrFaceTeleCastPlayerActivity. The start-cast
 * screen is opened for request 101 and the player for 102; onActivityResult handles those codes
 * and also request 11 with result 100, whose result carries a chosen city. The adapter field is
 * created lazily and shared by the marker query and the detail request.
 */
package com.valberix.mobile.android.v3modules.v3hrmapvideo.fragment;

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
import com.valberix.mobile.android.v3modules.v3common.commonview.dialog.CastCloseDialog;
import com.valberix.mobile.android.v3modules.v3common.fragment.castmapabout.CommonCastMapFragment;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTeleCastPlayerActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTelecastActivity;
import com.valberix.mobile.android.v3modules.v3tanlentmapvideo.adapter.map.TalentVideoRequest;
import com.valberix.mobile.android.v3modules.v3tanlentmapvideo.adapter.map.TalentMarkerOverlay;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastForeshowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 牛聊首页-百度地图直播界面
 */
public class HrMapVideoFragment extends CommonCastMapFragment {
    /**
     * Created by initDataAdapter. getBallonOverlayList returns an empty list while it is null, but
     * getinfoW's background task calls it directly, so it must exist before a marker is tapped.
     */
    private TalentVideoRequest adapter;
    private String city_name;
    /**
     * Set back to true on every activity result and on each failure path of getinfoW.
     */
    private boolean clickWindow = true;
    /**
     * True only until the first onResume finishes.
     */
    private boolean firstclick = true;

    @Override
    protected void initDataAdapter() {
        if (adapter == null)
            adapter = new TalentVideoRequest(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume does not reload markers; every later one, such as returning from the
        // player, calls loadFreshMarkers.
        if (!firstclick)
            loadFreshMarkers();
        firstclick = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        clickWindow = true;
        // This result carries the chosen city in the "city" extra. The city is shown on the label
        // and then passed as both arguments of search.
        if (requestCode == 11 && resultCode == 100) {
            city_name = data.getStringExtra("city");
            choiced_city.setText(city_name);
            search(city_name, city_name);
        } else if (requestCode == 101 && resultCode == 101) {
			if(data != null){
				 String headImage = data.getStringExtra("headImage");
				String userName = data.getStringExtra("userName");
				String castCount = "" + data.getIntExtra("castCount", 0);
				new CastCloseDialog(mFrameActivity, getView()).setInfo(headImage, userName, castCount).setCallback(new ActionCallback() {
					@Override
					public void actCallback(boolean isSuccess, Object data) {
					}
				}).show();
			}
        } else if (requestCode == 102 && resultCode == 102) {//从直播播放页返回
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected List<BallonOverlay> getBallonOverlayList(GeoPoint searchPoint, String queryText) {
        List<BallonOverlay> list = new ArrayList<BallonOverlay>();
        ParamMap serMap = new ParamMap();
        if (queryText == null) {
            serMap.put("searchText", null);
        } else {
            serMap.put("searchText", queryText);
        }
        // The search radius and center are sent with the optional search text. The center is
        // formatted as "lat,lng", so latitude 39.9 and longitude 116.4 become "39.9,116.4".
        serMap.put("distance", distance);
        // The map's current center is used in preference to searchPoint whenever the base class
        // has one.
        if (centerLatlng != null) {
            serMap.put("location", centerLatlng.latitude + "," + centerLatlng.longitude);
        } else {
            serMap.put("location", searchPoint.getLatitude() + "," + searchPoint.getLongitude());
        }
        if (adapter != null) {
            List<Map<String, Object>> dataList = adapter.query(serMap);
            for (Map<String, Object> data : dataList) {
                String pointStr = DataUtils.toStringSafe(data.get("location"));
                // A row whose location string does not parse to a GeoPoint gets no overlay, and
                // the remaining rows are still added.
                GeoPoint point = GeoPoint.parse(pointStr);
                if (point != null) {
                    BallonOverlay overlay = new TalentMarkerOverlay(mFrameActivity, data, point);
                    list.add(overlay);
                }
            }
        }
        return list;
    }

    @Override
    protected void onClickBallonOverlay(View v, BallonOverlay overlay) {
        // Only Map data opens the player; any other overlay data is ignored.
        Object item = overlay.getData();
        String city = getSearchCity();
        if (item instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) item;
            String location = DataUtils.toStringSafe(map.get("location"));
            String roomid = DataUtils.toStringSafe(map.get("roomid"));
            Intent intent = new Intent(mFrameActivity, HrFaceTeleCastPlayerActivity.class);
            // The row's location is passed as "searchText" and the current search city as
            // "entpId", and the player is opened with request code 102.
            intent.putExtra("searchText", location);
            intent.putExtra("entpId", city);
            intent.putExtra("roomid", roomid);
            startActivityForResult(intent, 102);
        }
    }


    @Override
    public String getSearchHint() {
        return "搜索直播牛人";
    }

    /**
     * 点击开始直播
     */
    @Override
    protected void clickStartCast() {
        Intent intentCast = new Intent(mFrameActivity, HrFaceTelecastActivity.class);
        // The coordinates become strings by concatenation before the emptiness check, and the
        // fallback pair below is used only when that string is empty.
        String latitude = "" + getSearchPoint().getLatitude();
        String longitude = "" + getSearchPoint().getLongitude();
        //经纬度为空时使用默认值
        if (StringUtils.isEmpty(latitude)) {
            latitude = "39.955";
        }
        if (StringUtils.isEmpty(longitude)) {
            longitude = "116.389";
        }
        intentCast.putExtra("latitude", "" + latitude);
        intentCast.putExtra("longitude", "" + longitude);
        intentCast.putExtra("city", getSearchCity());
        intentCast.putExtra("address", getSearchCity());
        // Request code 101 is matched in onActivityResult, which then shows the cast-close dialog.
        startActivityForResult(intentCast, 101);
    }

    /**
     * 点击约按钮，打开直播预告页
     */
    @Override
    protected void clickYue() {
        Intent intent = new Intent(mFrameActivity, TalentFaceCastForeshowActivity.class);
        startActivity(intent);
    }

    /**
     * 点击底部的约按钮
     */
    @Override
    protected void clickYueBottom() {
        // Hands off to CastHelper with the arguments "02" and 1.
        CastHelper.start(mFrameActivity, "02", 1);
    }

    @Override
    protected String getTitleText(Map<String, Object> map) {
        // Returns the row's "title" when it is non-empty; otherwise, including for a null map,
        // returns an empty string.
        if (map != null) {
            String s = (String) map.get("title");
            if (!StringUtils.isEmpty(s))
                return s;
        }
        return "";
    }


    /**
     * 点击直播单
     */
    @Override
    protected void clickOrder() {
        Intent intent = new Intent(mFrameActivity, CommonCastOrderActivity.class);
        startActivity(intent);
    }

    /**
     * 获取地图上标记牛人的信息
     */
    @Override
    protected void getinfoW(Marker marker) {
        // The overlay is looked up from the marker, and a marker with no overlay does nothing.
        BallonOverlay view = mkHolder.getOverlay(marker);
        if (view != null) {
            Object item = view.getData();
            if (item instanceof Map) {
                final Map<String, Object> map = (Map<String, Object>) item;
                // Values are copied into final locals before the task starts so the anonymous task
                // can still read them after this method returns.
                final String location = DataUtils.toStringSafe(map.get("location"));
                final String roomid = DataUtils.toStringSafe(map.get("roomid"));
                final String webcastId = DataUtils.toStringSafe(map.get("webcastId"));
                final String userId = DataUtils.toStringSafe(map.get("userId"));
                final String nimAccid = DataUtils.toStringSafe(map.get("nimAccid"));
                final String rtmpPullUrl = DataUtils.toStringSafe(map.get("rtmpPullUrl"));
                final String nimTid = DataUtils.toStringSafe(map.get("nimTid"));
                final String webcastTitle = DataUtils.toStringSafe(map.get("webcastTitle"));
                AsyncLoadTask asyncLoadTask = new AsyncLoadTask() {
                    Map<String, Object> response;

                    @Override
                    protected void doInBackground() {
                        // Runs off the UI thread and sends only userId and webcastId, with an
                        // empty second argument.
                        response = adapter.requestDetail(userId, "", webcastId);
                    }

                    @Override
                    protected void onPostExecute() {
                        // A null response is treated as a network failure and produces a toast.
                        if (response != null) {
                            Boolean success = DataUtils.toBooleanSafe(response.get("success"));
                            if (success) {
                                DataUtils.toStringSafe(response.get("hrUserId"));

                                // "pert" comes from the detail response and is passed to the
                                // player together with the marker row's values.
                                int pert = DataUtils.toInt(response.get("pert"));
                                Intent intent = new Intent(mFrameActivity, HrFaceTeleCastPlayerActivity.class);
                                intent.putExtra("searchText", location);
                                intent.putExtra("roomid", roomid);
                                intent.putExtra("pert", pert);
                                intent.putExtra("webcastId", webcastId);
                                intent.putExtra("nimAccid", nimAccid);
                                intent.putExtra("rtmpPullUrl", rtmpPullUrl);
                                intent.putExtra("teamId", nimTid);
                                intent.putExtra("webcastTitle", webcastTitle);
                                startActivityForResult(intent, 102);
                                // The tapped marker is redrawn after the player is launched with
                                // request code 102.
                                mkHolder.refreshMarker(marker, mBaiduMap);
                            } else {
                                String msg = DataUtils.toStringSafe(response.get("msg"));
                                String msgCode = DataUtils.toStringSafe(response.get("msgCode"));
                                // The server message is shown only when msgCode is non-empty,
                                // whether or not it equals "0".
                                if (!StringUtils.isEmpty(msgCode) && msgCode.equals("0")) {
                                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                                } else if (!StringUtils.isEmpty(msgCode) && !msgCode.equals("0")) {
                                    ToastUtils.show(mFrameActivity, msg, Toast.LENGTH_SHORT);
                                }

                                clickWindow = true;
                            }
                        } else {
                            ToastUtils.show(mFrameActivity, "网络连接失败!", Toast.LENGTH_SHORT);
                            clickWindow = true;
                        }


                    }
                };
                asyncLoadTask.start();
            } else {
                // Data that is not a Map ends the tap without making a request.
                clickWindow = true;
            }
        }
    }
}
