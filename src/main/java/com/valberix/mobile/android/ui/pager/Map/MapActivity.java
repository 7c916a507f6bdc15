/*
 * Shows an AMap map that either lets the user pick a place by searching, or shows a fixed point
 * passed in as coordinates. The static launchers put a type extra into the intent, and initView
 * reads it once: type "2" sets up pick mode with the search list and a save button, while other
 * values set up browse mode with a marker at the lat/lng extras. A location client writes a fix
 * into the shared location field every two seconds. The search reads its city from that field, and
 * so does the save result. In pick mode, the first successful fix goes through the handler, which
 * centres the map once and then disables itself.
 */
package com.valberix.mobile.android.ui.pager.Map;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.netease.nim.avchatkit.AVChatKit;
import com.talnodor.martian.mvp.MvpPresenter;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBar;
import com.talnodor.martian.ui.widget.navigationbar.NavigationBarStyle;
import com.talnodor.martian.utils.ActivityNavigator;
import com.talnodor.martian.utils.ColorUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.base.BaseActivity;
import com.valberix.mobile.android.utils.StatusBarUtils;
import com.valberix.mobile.android.utils.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 地图Activity，获取用户所在城市
 * 获取公司地址，获取自己所在地址
 */
@NavigationBarStyle(titleText = "地图定位", leftSrc = R.mipmap.image_back_gray_row, titleColor = R.color.black, backgroundColor = R.color.white)
public class MapActivity extends BaseActivity {
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.position_location)
    LinearLayout position_location;
    @BindView(R.id.company_name)
    TextView company_name;
    @BindView(R.id.adress_bottom)
    TextView adress_bottom;
    @BindView(R.id.btn_navigation)
    TextView btn_navigation;
    @BindView(R.id.map_search)
    EditText map_search;
    @BindView(R.id.search_list)
    ListView search_list;
    @BindView(R.id.layout_list)
    LinearLayout layout_list;
    @BindView(R.id.navigationbar)
    NavigationBar navigationbar;
    private final String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private AMap map;
    private static final String LAT_KEY = "lat";
    private static final String LNG_KEY = "lng";
    private static final String TYPE_KEY = "type_2";
    /**
     * Written only by the handler, from either the first fix or the passed-in coordinates.
     */
    private double longitude, latitude;//经纬度
    private String keyword, type, address;
    /**
     * Set by a list click and needed by the save button. Its point supplies the returned
     * coordinates.
     */
    private Tip selectedTip;
    private AMapLocation location;
    private TipAdapter tipAdapter;
    private List<Tip> tips = new ArrayList<>();
    private AMapLocationClient locationClient;//定位管理器
    private AMapLocationClientOption locationOption;//定位参数
    /**
     * One-shot flag. When false, the next tip result is dropped and the flag goes back to true, so
     * only a single result is ever skipped.
     */
    private boolean skipSearchResult = true;


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        //点击Item选择地址
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same tip gives the saved address, the search text and the point the map
                // moves to.
                selectedTip = tips.get(position);
                address = tips.get(position).getName();
                // setText on the next line fires afterTextChanged, which starts a new tip query.
                // Clearing the flag first makes that query's answer be dropped, so the list does
                // not reopen over the chosen place.
                skipSearchResult = false;
                map_search.setText(tips.get(position).getName());
                keyword = tips.get(position).getName();
                moveToSearchResult(tips.get(position).getPoint());
                // Empties the shared list and hides the list view so the map is visible again.
                tips.clear();
                tipAdapter.notifyDataSetChanged();
                search_list.setVisibility(View.GONE);
            }
        });

        //输入搜索结果
        map_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until the first fix arrives there is no city to scope the query, so typing does
                // nothing.
                if (location == null) {
                    return;
                }
                // Each edit sends a fresh asynchronous query built from the full current text and
                // the city of the latest fix.
                InputtipsQuery query = new InputtipsQuery(map_search.getText().toString(), location.getCity());
                query.setCityLimit(true);
                Inputtips tips = new Inputtips(AVChatKit.getContext(), query);
                tips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        // Normal typing replaces the whole list with the new results. A result
                        // caused by a list click only resets the flag.
                        if (skipSearchResult) {
                            MapActivity.this.tips.clear();
                            MapActivity.this.tips.addAll(list);
                            Log.d("zw--", MapActivity.this.tips.size() + "*********");
                            tipAdapter.notifyDataSetChanged();
                            search_list.setVisibility(View.VISIBLE);
                        } else {
                            skipSearchResult = true;
                        }
                    }
                });
                tips.requestInputtipsAsyn();
            }
        });
    }

    /**
     * 初始化views
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_map_layout);
        navigationbar.setTitle(getString(R.string.map));

        type = getIntent().getStringExtra(TYPE_KEY);
        tipAdapter = new TipAdapter();
        search_list.setAdapter(tipAdapter);
        // MapView needs its lifecycle calls forwarded from the activity, and onCreate has to come
        // before getMap is used.
        mapview.onCreate(savedInstanceState);
        map = mapview.getMap();
        map.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。

        map.setMapType(1);

        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(13);
        map.moveCamera(cameraUpdate);

        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        map.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {

            }

            @Override
            public void deactivate() {

            }
        });
        // 隐藏自带的定位按钮
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);

        // 隐藏缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        cameraUpdate = CameraUpdateFactory.zoomTo(13);
        map.moveCamera(cameraUpdate);


        map.getUiSettings().setLogoBottomMargin(-50);
        initLocation();
        // Both pick launchers pass type "2", which takes this branch. launchWithPosition passes
        // "1", which takes the browse branch.
        if ("2".endsWith(type)) {
            //选点界面
            navigationbar.addItem(new NavigationBar.NavigationItem(ColorUtils.getString(R.string.save), ColorUtils.getColor(R.color.black)) {
                @Override
                public void onClick(View view) {
                    // Saving needs both a non-empty address and a selected tip, which only a list
                    // click provides. A tip can only be listed after a fix exists, so location is
                    // set by the time this runs.
                    if (!TextUtils.isEmpty(address) && selectedTip != null) {
                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        intent.putExtra("value", location.getCity());
                        intent.putExtra("positionLng", "" + (selectedTip.getPoint().getLongitude()));
                        intent.putExtra("positionLat", "" + (selectedTip.getPoint().getLatitude()));
                        // Result code 100 carries the tip name, the city of the latest fix, and
                        // the tip's longitude and latitude as decimal strings.
                        setResult(100, intent);
                        finish();
                    } else {
                        Logger.e("请选择地址");
                    }
                }
            });
            layout_list.setVisibility(View.VISIBLE);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(1);
            myLocationStyle.showMyLocation(true);
            map.setMyLocationStyle(myLocationStyle);
            map.setMyLocationEnabled(true);
        } else {
            //浏览地址
            layout_list.setVisibility(View.GONE);
            String lat = getIntent().getStringExtra(LAT_KEY);
            String lng = getIntent().getStringExtra(LNG_KEY);
            // Browse mode centres on the passed coordinates at zoom 13 and marks them. If there is
            // no lat extra, it only logs, and the map stays where it was.
            if (!TextUtils.isEmpty(lat)) {
                double endLat = Double.valueOf(lat);
                double endLng = Double.valueOf(lng);
                LatLng endLatLng = new LatLng(endLat, endLng);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 13f));

                final View centerView = LayoutInflater.from(this).inflate(R.layout.layout_map_point, null);
                ((ImageView) centerView.findViewById(R.id.image_point)).setImageBitmap(createPointBitmap());
                showPointMarker(endLatLng, "目标点", centerView);
            } else {
                Logger.e("没有具体坐标");
            }
        }
    }


    /**
     * 在地图中生成一个点
     */
    public void showPointMarker(LatLng endLatLng, String titleid, View point) {
        // Adds the marker, then sets a click listener that returns false, which leaves the map's
        // default marker-click handling in place.
        addMarker(endLatLng, point, titleid);
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
    }




    /**
     * Shows the name of each tip in the activity's shared tips list, so the list must be changed
     * before notifyDataSetChanged is called.
     */
    private class TipAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tips.size();
        }

        @Override
        public Object getItem(int i) {
            return tips.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View converview, ViewGroup viewGroup) {
            View result = LayoutInflater.from(AVChatKit.getContext()).inflate(R.layout.tip_item, null);
            ((TextView) result.findViewById(R.id.content)).setText(tips.get(i).getName());
            return result;
        }
    }

    /**
     * 生成着色后的定位点图片
     */
    public Bitmap createPointBitmap() {
        // Tints the point image: extractAlpha keeps only its shape, and drawing that with a
        // coloured paint fills the shape with the blue from color_activity_blue_bg. The source
        // bitmap is recycled once the copy is drawn.
        Bitmap res = BitmapFactory.decodeResource(getResources(), R.drawable.image_map_point);
        Bitmap bitmap = Bitmap.createBitmap(res.getWidth(), res.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_activity_blue_bg));
        canvas.drawBitmap(res.extractAlpha(), 0, 0, paint);
        res.recycle();
        return bitmap;
    }


    /**
     * 向地图上添加mark
     */
    private Marker addMarker(LatLng latlng, View view, String tid) {
        // Returns null without adding anything when there is no map or no position.
        if (map == null || latlng == null) {
            return null;
        }
        // An anchor of (0.5, 1) puts the bottom centre of the view on the coordinate. The info
        // window is turned off so a tap shows no popup.
        Marker marker = map.addMarker(new MarkerOptions().anchor(0.5f, 1f)
                .position(latlng)
                .title(tid)
                .icon(BitmapDescriptorFactory.fromView(view)));
        marker.setInfoWindowEnable(false);
        return marker;
    }


    /**
     * 地图定位，获取当前经纬度信息
     */
    private void initLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(this);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                // Every non-null fix replaces the stored location, including failed ones. So the
                // city used for search and save always comes from the latest fix.
                location = aMapLocation;
                // Error code 0 means the fix succeeded. Any other code is only logged.
                if (location.getErrorCode() == 0) {
                    // The handler sets itself to null after its first message, so in pick mode
                    // only fixes that arrive before then post a message.
                    if (handler != null) {
                        if (type.equals("2")) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                    location.getLocationType();
                } else {
                    Logger.log("AmapError" + "  location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        });
        //设置成高精度
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //每两秒定位一次
        locationOption.setInterval(2000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 移动地图至搜索结果并标记
     */
    private void moveToSearchResult(LatLonPoint latLonPoint) {
        // Nothing is moved or marked when the keyword is empty.
        if (!TextUtils.isEmpty(keyword)) {
            double endLat = latLonPoint.getLatitude();
            double endLng = latLonPoint.getLongitude();
            LatLng endLatLng = new LatLng(endLat, endLng);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 13f));
            final View centerView = LayoutInflater.from(this).inflate(R.layout.layout_map_point, null);
            ((ImageView) centerView.findViewById(R.id.image_point)).setImageBitmap(createPointBitmap());
            showPointMarker(endLatLng, "目标点", centerView);
        }
    }

    /**
     * 移动地图Handler，只处理第一次定位结果
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Fixes arriving every two seconds may queue more messages before this one runs.
            // Removing them and clearing the field makes the map centre exactly once.
            handler.removeMessages(0);
            handler = null;
            if (location == null) {
                return;
            }
            // launchPickLocationAt passes coordinates, which win over the device position. For
            // example, a lat extra of "30.5" gives latitude 30.5 whatever the fix says.
            if (getIntent().getStringExtra(LAT_KEY) == null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                latitude = Double.valueOf(getIntent().getStringExtra(LAT_KEY));
                longitude = Double.valueOf(getIntent().getStringExtra(LNG_KEY));
            }
            LatLng endLatLng = new LatLng(latitude, longitude);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 13f));
            final View centerView = LayoutInflater.from(MapActivity.this).inflate(R.layout.layout_map_point, null);
            ((ImageView) centerView.findViewById(R.id.image_point)).setImageBitmap(createPointBitmap());
            showPointMarker(endLatLng, "目标点", centerView);
        }
    };

    @Override
    protected com.talnodor.martian.mvp.MvpPresenter createPresenter() {
        // No presenter is used; the logic of this screen lives in the activity.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping and destroying the client ends the two-second updates. Setting the field to
        // null keeps the teardown from running twice.
        mapview.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Navigation and status bar styling is reapplied each time the screen comes back, before
        // the map resumes.
        NavigationBarUtils.setTransparentOffset(this, navigationbar);
        StatusBarUtils.setLightMode(this, true);
        mapview.onResume();
    }

    /**
     * Opens browse mode (type "1") centred on the given coordinate strings. No result is expected.
     */
    public static void launchWithPosition(String poslat, String poslng) {
        ActivityNavigator.startActivityConfigured(MapActivity.class, (Intent intent) -> {
            intent.putExtra(LAT_KEY, poslat);
            intent.putExtra(LNG_KEY, poslng);
            intent.putExtra(TYPE_KEY, "1");
        });
    }

    /**
     * Opens pick mode with request code 100, which matches the result code set on save. The map
     * then centres on the first device fix.
     */
    public static void launchPickLocation(BaseActivity baseActivity) {
        ActivityNavigator.startActivityForResultConfigured(baseActivity, MapActivity.class, 100, (Intent intent) -> {
            intent.putExtra(TYPE_KEY, "2");
        });
    }

    /**
     * Pick mode like launchPickLocation, except that the handler centres on these coordinates
     * instead of the device position.
     */
    public static void launchPickLocationAt(BaseActivity baseActivity, String poslat, String poslng) {
        ActivityNavigator.startActivityForResultConfigured(baseActivity, MapActivity.class,
                100, (Intent intent) -> {
                    intent.putExtra(TYPE_KEY, "2");
                    intent.putExtra(LAT_KEY, poslat);
                    intent.putExtra(LNG_KEY, poslng);
                });
    }
}
