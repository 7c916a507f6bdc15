/*
 * Shows nearby casts as avatar markers on a map and routes the map's buttons to abstract hooks
 * that subclasses implement (start cast, the two "yue" buttons, order). Each time the map stops
 * moving, the center is recorded, a search radius in km is derived from the visible bounds, and
 * loadFreshMarkers runs again. A geocode result moves the map to the searched point and drops a
 * center marker. Choosing a city in the picker activity resizes the city label and searches that
 * city. addMarker fills mkHolder in the background, and getInfoWindow reads it back to find the
 * balloon for a tapped marker.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.castmapabout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.CommonUtils;
import com.talnodor.martian.utils.DensityUtils;
import com.talnodor.martian.utils.DataUtils;
import com.valberix.mobile.android.aframe.util.BitmapUtils;
import com.valberix.mobile.android.common.listener.GeoCodeListener;
import com.valberix.mobile.android.common.fragment.BaiduMapFragment;
import com.valberix.mobile.android.common.fragment.task.AsyncLoadTask;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.common.application.LoginHelper;
import com.valberix.mobile.android.v3modules.data.bpo.offline.OfflineDataLoader;
import com.valberix.mobile.android.v2modules.v2common.activity.ChoiceLocationCityActivity;

import java.util.Map;

public abstract class CommonCastMapFragment extends BaiduMapFragment {
    /**
     * City label, set from getSearchCity during init and replaced by the picker result in
     * onActivityResult.
     */
    protected TextView choiced_city;
    /**
     * Map center taken from the last finished map status change; null until the map first settles.
     */
    protected LatLng centerLatlng;
    /**
     * Radius in whole km from the center to the northeast corner of the visible bounds, never
     * below 1 once computed; starts at 10 before the first status change.
     */
    protected int distance = 10;
    private boolean isfirst = true;
    private ImageView id_map_live_order;
    private ImageView id_show;
    private ImageView id_location_btn;
    private ImageView id_map_back;
    private ImageView id_map_date;
    protected ImageView id_map_gongyue;
    private LinearLayout id_location_ss;
    private EditText di_map_search_post;
    /**
     * Point from the last geocode result, where the search center marker goes.
     */
    private LatLng latLng;
    private String city_name;

    @Override
    protected void initHead(View contentView) {

    }

    @Override
    protected int getLayout() {
        return R.layout.v3_map_video;
    }

    @Override
    protected void initSearch(View contentView) {

    }

    @Override
    protected void initWidget(View contentView) {
        // When a geocode lookup resolves, the map moves to the point and a center marker is placed
        // there; reverse geocode results are ignored.
        setmOnActGeoCoderListener(new GeoCodeListener() {

            @Override
            public void actGeoCode(String cityName, GeoPoint geoPoint) {
                moveTo(geoPoint);
                latLng = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
                addSearchCenterMarker(latLng);
            }

            @Override
            public void actReverseGeoCode(String addrStr, String sematicDescription, String locatinDesc) {

            }
        });
        super.initWidget(contentView);
        init(contentView);
    }

    /**
     * Binds the views and registers this fragment as the click listener for every button, so
     * onClick dispatches on the view id.
     */
    private void init(View contentView) {
        id_location_ss = (LinearLayout) contentView.findViewById(R.id.id_location_ss);
        id_location_btn = (ImageView) contentView.findViewById(R.id.id_location_btn);
        id_show = (ImageView) contentView.findViewById(R.id.id_show);
        id_map_back = (ImageView) contentView.findViewById(R.id.id_map_back);
        View choice_city = contentView.findViewById(R.id.choice_city);
        choiced_city = (TextView) contentView.findViewById(R.id.choiced_city);
        di_map_search_post = (EditText) contentView.findViewById(R.id.et_search_view);
        id_map_date = (ImageView) contentView.findViewById(R.id.id_map_date);
        id_map_gongyue = (ImageView) contentView.findViewById(R.id.id_map_gongyue);
        id_map_live_order = (ImageView) contentView.findViewById(R.id.id_map_live_order);
        //加载点击直播活跃度
        getlivegongyue();
        id_location_ss.setOnClickListener(this);
        id_location_btn.setOnClickListener(this);
        id_show.setOnClickListener(this);
        id_map_back.setOnClickListener(this);
        choice_city.setOnClickListener(this);
        id_map_date.setOnClickListener(this);
        id_map_gongyue.setOnClickListener(this);
        id_map_live_order.setOnClickListener(this);
        di_map_search_post.setHint(getSearchHint());
        // Only the keyboard's search action is handled; it hides the keyboard and submits the
        // query. Any other action returns false so default handling still runs.
        di_map_search_post.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isAction = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput();
                    querySubmit();
                    isAction = true;
                }
                return isAction;
            }
        });

        choiced_city.setText(getSearchCity());
        setRightBtnVisible(false);
        AnimationUtils.loadAnimation(mFrameActivity, R.anim.animaction_seek);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Runs after every pan or zoom. Example: a center 2500 m from the northeast corner
            // gives 2500/1000 truncated to 2 km; 800 m truncates to 0 and is raised to 1.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                centerLatlng = mapStatus.target;
                Point targetPoint = mapStatus.targetScreen;
                LatLngBounds bound = mapStatus.bound;
                distance = (int) (DistanceUtil.getDistance(
                        centerLatlng,
                        bound.northeast) / 1000);
                if (distance < 1)
                    distance = 1;
                loadFreshMarkers();
            }
        });
    }

    public abstract String getSearchHint();

    @Override
    protected void mapClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_show:
                clickStartCast();
                break;
            case R.id.id_location_btn:
                // Location button: clears the search text, returns to the search point, then
                // refreshes the plane view and markers.
                mSearchView.setText("");
                moveTo(getSearchLTPoint());
                refreshPlaneView();
                loadFreshMarkers();
                break;
            case R.id.id_map_gongyue:
                clickYueBottom();
                break;
            case R.id.id_map_date:
                clickYue();
                break;
            case R.id.id_map_live_order:
                clickOrder();
                break;
            case R.id.id_map_back:
                mFrameActivity.finish();
                break;
            case R.id.choice_city:
                clickChoiceCity();
                break;
            default:
                break;
        }

    }

    @Override
    protected Marker addMarker(final BallonOverlay balloonView, final LatLng point, int num) {
        // The balloon's data is cast unchecked to a String-keyed map; getTitleText and the
        // "headPic" lookup both read from it.
        final Map<String, Object> map = (Map<String, Object>) balloonView.getData();
        LayoutInflater inflater = (LayoutInflater) mFrameActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.v3_map_video_item, null);
        TextView title_id = (TextView) layout.findViewById(R.id.title_id);
        final ImageView head_iv_id = (ImageView) layout.findViewById(R.id.head_iv_id);
        title_id.setText(getTitleText(map));

        // The avatar is loaded synchronously on a background thread, and the marker is only added
        // in onPostExecute. This method therefore returns null at once, and the marker shows up in
        // mkHolder later.
        new AsyncLoadTask() {

            Bitmap bitmap = null;

            @Override
            protected void doInBackground() {
                ImageLoader imageLoader2 = ImageLoader.getInstance();
                DisplayImageOptions option = CommonUtils.buildImageOptions(R.drawable.default_headpic, R.drawable.default_headpic,
                        R.drawable.default_headpic);
                bitmap = imageLoader2.loadImageSync(DataUtils.toStringSafe(map.get("headPic")), option);
            }

            @Override
            protected void onPostExecute() {
                // A failed or empty avatar load falls back to the default head picture, so every
                // marker still gets an icon.
                if (bitmap == null) {
                    bitmap = BitmapUtils.drawableToBitmap(mFrameActivity.getResources().getDrawable(R.drawable.default_headpic));
                }
                head_iv_id.setImageBitmap(bitmap);

                // The icon is rendered from the inflated layout only after the avatar is set, so
                // the marker image includes it.
                OverlayOptions iconOption = new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromView(layout));
                // If adding the overlay throws, the marker is skipped and never registered in
                // mkHolder, so getInfoWindow returns null for it.
                if (mBaiduMap != null) {
                    try {
                        Marker marke1 = (Marker) mBaiduMap.addOverlay(iconOption);
                        mkHolder.put(marke1, balloonView);
                    } catch (Exception e) {
                    }
                }

            }
        }.start();

        return null;
    }

    protected abstract String getTitleText(Map<String, Object> map);

    @Override
    protected InfoWindow getInfoWindow(Marker marker) {
        // Builds the popup for a tapped marker from the balloon registered in mkHolder, with a y
        // offset of -160. It returns null when the marker is null, has no position, or was never
        // registered.
        BallonOverlay balloonView = null;
        InfoWindow mInfoWindow = null;
        if (marker != null) {
            LatLng point = marker.getPosition();
            balloonView = mkHolder.getOverlay(marker);
            if (balloonView != null && point != null)
                mInfoWindow = new InfoWindow(balloonView, point, -160);

        }
        return mInfoWindow;
    }

    /**
     * 点击广播按钮
     */
    protected abstract void clickStartCast();

    /**
     * 点击约底部
     */
    protected abstract void clickYueBottom();

    /**
     * 点击约
     */
    protected abstract void clickYue();

    /**
     * 点击预约直播
     */
    protected abstract void clickOrder();

    /**
     * 点击选择城市
     */
    protected void clickChoiceCity() {
        // Request code 10 must match the check in onActivityResult, or the chosen city is ignored.
        Intent intent = new Intent(mFrameActivity, ChoiceLocationCityActivity.class);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 10 with result code 102; data is then expected to carry a non-null
        // "value" string.
        if (requestCode == 10 && resultCode == 102) {
            city_name = data.getStringExtra("value");
            choiced_city.setText(city_name);
            //设置城市选择宽度
            int textlength = city_name.length() * 12 + 19;
            Log.e("TAG", "长度=" + textlength);
            if (city_name.length() <= 4) {
                choiced_city.setWidth(DensityUtils.dpToPx(mFrameActivity, textlength));
            } else {
                choiced_city.setWidth(DensityUtils.dpToPx(mFrameActivity, 74));
            }
            // The city name is passed as both search arguments.
            search(city_name, city_name);
        }
    }


    /**
     * Loads offline data in the background, choosing the data set by login state, then reads its
     * "sketch" field.
     */
    private void getlivegongyue() {
        new AsyncLoadTask() {
            private OfflineDataLoader offlineDataLoader;
            public Map<String, Object> dataMap;
            private String sketch;

            @Override
            protected void doInBackground() {
                offlineDataLoader = new OfflineDataLoader(mFrameActivity);
                if (LoginHelper.isLogin()) {
                    dataMap = offlineDataLoader.load("02");
                } else {
                    dataMap = offlineDataLoader.load("01");
                }
                sketch = DataUtils.toStringSafe(dataMap.get("sketch"));
            }

            @Override
            protected void onPostExecute() {
            }
        }.start();
    }
}
