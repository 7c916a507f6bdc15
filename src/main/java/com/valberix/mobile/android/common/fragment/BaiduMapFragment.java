/*
 * Abstract map screen built on the Baidu map SDK and a search fragment. initWidget builds the
 * head, then the map, then the search view, and forwards the lifecycle calls to MapView. The
 * user's location comes either from the fix cached in BaseApplication or from a LocationClient of
 * its own; the first fix from that client is written back to the application and the client is
 * stopped. Markers are paired with balloon overlays in mkHolder. They are redrawn on every onStart
 * and refreshed by MarkerLoadTask, which asks the subclass for overlays on a worker thread and
 * draws them on the UI thread. Subclasses must set the mode flags before initWidget runs.
 */
package com.valberix.mobile.android.common.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.fragment.CommonSearchFragment;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.application.BaseApplication;
import com.valberix.mobile.android.common.application.GeoCoder;
import com.valberix.mobile.android.common.application.LocationClient;
import com.valberix.mobile.android.common.listener.GeoCodeListener;
import com.valberix.mobile.android.common.listener.LocationListener;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;
import com.valberix.mobile.android.common.widget.map.MarkerHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 该基类主要是针对整个应用中关于地图功能的一个整合
 */
public abstract class BaiduMapFragment extends CommonSearchFragment
{

    private MapView mMapView = null; // 地图view

    protected BaiduMap mBaiduMap = null; // 百度地图

    // 地图搜索地址数据
    private double mSearchtLantitude; //纬度
    /**
     * Search centre: set from the cached or fresh location fix and replaced by map taps.
     * getSearchPoint hands it to the marker load task.
     */
    private double mSearchLongitude;//经度
    private String mSearchCity;//城市

    //地图地址解析
    private GeoCoder mMapGeoCoder;
    //定位
    private LocationClient mMapLocation;

    //  地图marker坐标系列化holder
    protected MarkerHolder mkHolder = new MarkerHolder();

    //	 当前最新的泡泡
    private Marker lastMarker;

    // the point of the last map tap, read by mapClick
    private LatLng clickPoint;

    /**
     * Cleared on the first onResume after initMyLocation, so the automatic move to the user's
     * location happens at most once.
     */
    private boolean isFristLocation = true; // 是否是第一次定位

    //地图亮点地址解析监听器
    private GeoCodeListener mOnActGeoCoderListener;

    /**
     * 地图点击事件开关，默认开启
     */
    private boolean isMapClickAble = true;

    /**
     * 刷新当地图条目开关，默认开启
     */
    private boolean isFreshMarkerAble = true;

    /**
     * 显示检索条，默认开启
     */
    private boolean isSearchAble = true;

    /**
     * 默认定位状态下自动移到定位点，默认开启
     */
    private boolean isAutoMoveTo = true;

    /**
     * 在地图上发生选定地点后，进行检索 所需要的半径
     */
    private int mSearchRadius;

    protected CommonSearchFragment searchFragment;


    /**
     * Fragment的布局配置文件
     */
    @Override
    protected int getLayout()
    {
        return R.layout.common_baidumap_layout;
    }


    @Override
    protected void initWidget(View parentView)
    {
        // initMapView runs before initSearchView, so mBaiduMap and the geocoder already exist when
        // the subclass's initSearch runs.
        super.initWidget(parentView);
        initHead(parentView);
        initMapView(parentView);

        initSearchView(parentView);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        if (mMapLocation != null)
        {
            // mMapLocation exists only when initMyLocation found no cached fix. Starting it here
            // and stopping it in onStop limits location updates to the time the fragment is
            // started.
            mMapLocation.start();
        }

        // Held markers are redrawn on every start. The subclass is asked for fresh ones only when
        // isFreshMarkerAble is set.
        initMarkers();
    }

    @Override
    public void onStop()
    {
        if (mMapLocation != null)
        {
            mMapLocation.stop();
        }

        super.onStop();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        if (mMapView != null)
        {
            mMapView.onResume();
            // The move needs a search point with positive coordinates and a non-null city. If no
            // fix has arrived yet, this resume makes no move.
            if (isFristLocation)
            {//首次定位移到定位点
                isFristLocation = false;
                if (isAutoMoveTo)
                {
                    moveToMyLocation();
                }
            }
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        //隐藏info窗口
        hideInfoWindow();
        //隐藏 最新的泡泡
        if (lastMarker != null)
        {
            // The search-centre marker is dropped on pause, so a tap's centre marker does not last
            // beyond leaving the screen.
            lastMarker.remove();
            lastMarker = null;
        }
        if (mMapView != null)
        {
            mMapView.onPause();
        }


    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mMapView != null)
        {
            mMapView.onDestroy();
        }

        if (mMapGeoCoder != null)
        {
            mMapGeoCoder.release();
        }
    }

    /**
     * 初始化head头的View
     */
    protected abstract void initHead(View parentView);

    /**
     * 初始化Search搜索框的View
     */
    protected abstract void initSearch(View parentView);

    /**
     * 初始化search搜索框的数据View
     */
    @Override
    protected abstract void initDataAdapter();

    /**
     * 初始化搜索框view
     *
     * @param parentView
     */
    private void initSearchView(View parentView)
    {
        // Read once here. A later setSearchViewVisible call only toggles visibility.
        if (isSearchAble)
        {
            setOnQueryTextListener(this);
            setOnActCancelListener(this);
            setOnActSearchListener(this);
            initSearch(parentView);
        }
        else
        {
            setSearchVisible(View.GONE);
        }
    }

    /**
     * 初始化地图View
     */
    private void initMapView(View parentView)
    {
        mMapView = (MapView) parentView.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // The map starts at zoom level 13, before any location is drawn.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13.0f));

        // initMyLocation needs mBaiduMap from above. initDataAdapter runs last, after the geocoder
        // and map listeners exist.
        initMyLocation();
        initGeoCoder();

        initBaiduMapEvent();
        initDataAdapter();
    }


    /**
     * 设置地图定位监听器
     */
    private void initGeoCoder()
    {
        mMapGeoCoder = new GeoCoder();
        // The listener must be set before initWidget; a later setmOnActGeoCoderListener call does
        // not reach this GeoCoder.
        if (mOnActGeoCoderListener != null)
        {
            mMapGeoCoder.setListener(mOnActGeoCoderListener);
        }
    }


    /**
     * 初始化我的定位
     */
    private void initMyLocation()
    {
        isFristLocation = true;
        mBaiduMap.setMyLocationEnabled(true);

        // 有缓存坐标，设置定位数据
        BaseApplication application = (BaseApplication) mFrameActivity
                .getApplication();
        // With a valid app-wide fix, no LocationClient is created and mMapLocation stays null, so
        // onStart and onStop skip it.
        if (application.isLocationValid())
        {// 如果坐标已经定位好了，则直接定位
            mSearchLongitude = application.getLongitude();
            mSearchtLantitude = application.getLatitude();
            mSearchCity = application.getCity();
            setMyLocation(mSearchtLantitude, mSearchLongitude);
        }
        else
        {
            // 创建LocationClient类
            mMapLocation = new LocationClient(
                    mFrameActivity.getApplicationContext());
            mMapLocation.setLocationListener(new LocationListener()
            {
                @Override
                public void onReceiveLocation(LocationClient location)
                {
                    setMyLocation(location);
                }
            });
        }
    }

    /**
     * 设置我的定位信息
     *
     * @param lantitude
     * @param longitude
     */
    private void setMyLocation(double lantitude, double longitude)
    {
        // Checks the mSearchCity field rather than a parameter, so callers must set the city
        // first. Example: 31.2, 121.5 with an empty mSearchCity draws nothing. With a city, it
        // sets the location data and the icon_geo marker in normal mode.
        if (lantitude > 0 && longitude > 0
                && !StringUtils.isEmpty(mSearchCity))
        {
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(lantitude).longitude(longitude).build();
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_geo);
            MyLocationConfiguration config = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
            if (mBaiduMap != null)
            {
                mBaiduMap.setMyLocationData(locData);
                mBaiduMap.setMyLocationConfigeration(config);
            }
        }
    }

    /**
     * 设置我的定位信息
     *
     * @param location
     */
    public void setMyLocation(LocationClient location)
    {
        if (location != null && mBaiduMap != null)
        {
            // Copies the fix into the search point and into the app's static location. If the fix
            // is valid, later map fragments pass isLocationValid and skip their own
            // LocationClient.
            mSearchtLantitude = location.getLatitude();
            mSearchLongitude = location.getLongitude();
            mSearchCity = location.getCity();

            BaseApplication application = (BaseApplication) mFrameActivity
                    .getApplication();
            if (application != null)
            {
                BaseApplication.setLongitude(mSearchLongitude);
                BaseApplication.setLatitude(mSearchtLantitude);
                BaseApplication.setCity(mSearchCity);
            }

            setMyLocation(mSearchtLantitude, mSearchLongitude);
            if (mMapLocation != null)
            {
                // The client is stopped after the first non-null fix delivered here, so the map
                // shows one location rather than following the user.
                mMapLocation.stop();// 停止定位
            }
        }

    }


    /**
     * 移到到My位置
     */
    private void moveToMyLocation()
    {
        if (mSearchLongitude > 0 && mSearchtLantitude > 0
                && mSearchCity != null)
        {
            LatLng ll = new LatLng(mSearchtLantitude, mSearchLongitude);
            moveTo(ll);
        }
    }

    /**
     * 移到点
     *
     * @param ll
     */
    private void moveTo(LatLng ll)
    {
        if (mBaiduMap != null)
        {
            // Animates the map centre to the point and keeps the current zoom.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
        }
    }


    /**
     * 设置地图上的大头针
     */
    private void initMarkers()
    {
        initHolderMarkers();
        if (isFreshMarkerAble)
        {
            loadFreshMarkers();
        }
    }

    /**
     * 地图上加载新的大头针 比如出来新的搜索结果，然后呈现在地图上
     */
    protected void loadFreshMarkers()
    {
        // Each call starts a new task, so several may be running at once; each one adds only
        // points not already in the holder.
        new MarkerLoadTask(this).execute();
    }

    /**
     * 内部holder mapmarker 是对holder的基本刷新
     */
    private void initHolderMarkers()
    {
        // Positions and overlays are read out before mkHolder.clear removes the markers from the
        // map. Example: three held markers become three new markers at the same points with the
        // default icon, each paired with its old overlay.
        Collection<Marker> markers = mkHolder.getMarkers();
        if (markers != null && markers.size() > 0)
        {
            List<LatLng> positions = new ArrayList<LatLng>();
            List<BallonOverlay> overlays = new ArrayList<BallonOverlay>();
            for (Marker marker : new ArrayList<Marker>(markers))
            {
                positions.add(marker.getPosition());
                overlays.add(mkHolder.getOverlay(marker));
            }
            mkHolder.clear(mBaiduMap);
            for (int i = 0; i < positions.size(); i++)
            {
                // Markers are redrawn from stored positions with the default icon. The holder
                // is refilled with the new Marker keys, so overlay lookup follows the redrawn
                // markers.
                Marker marker = addMarker(positions.get(i));
                mkHolder.put(marker, overlays.get(i));
            }
        }
    }


    /**
     * 点点击以及bubble 加载listener
     */
    private void initBaiduMapEvent()
    {
        if (mBaiduMap != null)
        {
            // 点bubble
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener()
            {
                @Override
                public boolean onMarkerClick(Marker marker)
                {
                    // The info window appears only for markers whose overlay is held, but getinfoW
                    // is called for every tapped marker.
                    InfoWindow info = getInfoWindow(marker);
                    if (info != null)
                    {
                        showInfoWindow(info);
                        LatLng ll = marker.getPosition();
                        moveTo(ll);
                    }
                    getinfoW(marker);
                    return false;
                }
            });

            // 地图点击
            if (isMapClickAble)
            {
                // Map taps are wired only if isMapClickAble was true when initWidget ran.
                mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener()
                {

                    @Override
                    public boolean onMapPoiClick(MapPoi cc)
                    {
                        return false;
                    }

                    @Override
                    public void onMapClick(LatLng point)
                    {
                        // mapClick takes no argument; it reads the tapped point from clickPoint.
                        clickPoint = point;
                        mapClick();
                    }
                });

            }
        }
    }

    /** The map was tapped at clickPoint: a search-centre marker there, and the balloons around it reloaded. */
    protected void mapClick()
    {
        LatLng point = clickPoint;
        hideInfoWindow();
        lastMarker = addSearchCenterMarker(point); //当前的中心点发生改变从而重新进行了确认坐标
        // Only the coordinates change; mSearchCity keeps the city of the last fix.
        mSearchtLantitude = point.latitude;
        mSearchLongitude = point.longitude;
        // The hook runs before the move and the reload. loadFreshMarkers then reads the new point
        // through getSearchPoint.
        searchAddressFromMap(getSearchLTPoint());

        moveTo(point);
        loadFreshMarkers();
    }

    /** A marker was tapped (after its balloon is shown); subclasses open what it stands for. */
    protected void getinfoW(Marker marker)
    {
    }

    /**
     * 地图点击选点后的处理，默认不做任何事，由子类覆盖
     */
    protected void searchAddressFromMap(GeoPoint searchLTPoint)
    {
    }

    /**
     * infowindow显示调用
     *
     * @param infoWindow
     */
    protected void showInfoWindow(InfoWindow infoWindow)
    {
        if (mBaiduMap != null)
        {
            mBaiduMap.showInfoWindow(infoWindow);
        }
    }

    /**
     * infowindow隐藏调用
     */
    protected void hideInfoWindow()
    {
        if (mBaiduMap != null)
        {
            mBaiduMap.hideInfoWindow();
        }
    }

    /**
     * 获取当前搜搜点
     *
     * @return
     */
    public GeoPoint getSearchPoint()
    {
        // The GeoPoint is built with longitude first and latitude second, the same order
        // getSearchLTPoint uses.
        return new GeoPoint(mSearchLongitude, mSearchtLantitude);
    }

    /**
     * 地图搜索后titled生成
     *
     * @param marker
     * @return
     */
    protected InfoWindow getInfoWindow(Marker marker)
    {
        if (marker != null)
        {
            LatLng point = marker.getPosition();
            BallonOverlay overlay = mkHolder.getOverlay(marker);
            if (overlay != null && point != null)
            {
                // The overlay serves as the window's view, placed at the marker's position with a
                // y offset of -80.
                return new InfoWindow(overlay, point, -80);
            }
        }
        return null;
    }

    /**
     * 增加marker
     *
     * @param point
     * @return
     */
    private Marker addMarker(LatLng point)
    {
        return addMarker(point, R.drawable.map_biaozhu2);
    }

    /**
     * 增加一个泡泡的marker（num：它在加载结果中的位置）
     */
    protected Marker addMarker(BallonOverlay overlay, LatLng point, int num)
    {
        // The default ignores overlay and num and draws the standard icon. num is the overlay's
        // index in the loaded list.
        return addMarker(point);
    }

    /**
     * 增加搜索中心点marker
     *
     * @param point
     * @return
     */
    protected Marker addSearchCenterMarker(LatLng point)
    {
        // Only one search-centre marker is on the map at a time: the previous one is removed
        // first.
        if (lastMarker != null)
        {
            lastMarker.remove();
        }
        lastMarker = addMarker(point, R.drawable.map_biaozhu1);
        return lastMarker;
    }

    /**
     * 增加marker
     *
     * @param point
     * @return
     */
    private Marker addMarker(LatLng point, int markerId)
    {
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(markerId);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions iconOption = new MarkerOptions().position(
                point).icon(bitmap);
        if (mBaiduMap != null)
        {
            try
            {
                // Returns null when the map is missing or addOverlay throws; the exception is
                // swallowed.
                return (Marker) mBaiduMap.addOverlay(iconOption);
            }
            catch (Exception e)
            {
            }
        }
        return null;
    }

    @Override
    public boolean onQueryTextSubmit(String city, String query)
    {
        if (mkHolder == null)
        {
            return super.onQueryTextSubmit(city, "");
        }
        else
        {
            // Held markers are cleared from the map and a reload is started before the query is
            // handed to the base class.
            mkHolder.clear(mBaiduMap);
            loadFreshMarkers();
            return super.onQueryTextSubmit(city, query);
        }
    }

    public void setmOnActGeoCoderListener(
            GeoCodeListener mOnActGeoCoderListener)
    {
        this.mOnActGeoCoderListener = mOnActGeoCoderListener;
    }

    /**
     * 获取当前地图的搜索点
     */
    public GeoPoint getSearchLTPoint()
    {
        return new GeoPoint(mSearchLongitude, mSearchtLantitude);
    }

    public String getSearchCity()
    {
        return mSearchCity;
    }

    /**
     * 地址解析
     */
    public void search(String city, String queryText)
    {
        // Must be called after initWidget, which creates mMapGeoCoder.
        mMapGeoCoder.search(city, queryText);
    }

    /**
     * 地址解析
     */
    public void search(String queryText)
    {
        // The city comes from mSearchCity, which is null until a fix or the cached location has
        // set it.
        mMapGeoCoder.search(getSearchCity(), queryText);
    }

    /**
     * 逆地址解析
     */
    public void search(GeoPoint ltPoint)
    {
        mMapGeoCoder.search(ltPoint);
    }

    /**
     * 发起ltpoint的marker
     *
     * @param ltPoint
     * @param resId
     */
    public void makeMarker(GeoPoint ltPoint, int resId)
    {
        if (ltPoint != null)
        {
            LatLng point = new LatLng(ltPoint.getLatitude(),
                    ltPoint.getLongitude());
            // The new marker is kept neither in mkHolder nor in lastMarker.
            addMarker(point, resId);
        }
    }

    /**
     * 移到到ltpoint点
     *
     * @param ltPoint
     */
    public void moveTo(GeoPoint ltPoint)
    {
        if (ltPoint != null)
        {
            LatLng point = new LatLng(ltPoint.getLatitude(),
                    ltPoint.getLongitude());
            moveTo(point);
        }
    }


    /**
     * 设置地图点击模式
     *
     * @param isMapClickAble
     */
    public void setMapClickAble(boolean isMapClickAble)
    {
        // Takes effect only if set before initWidget, where the tap listener is registered.
        this.isMapClickAble = isMapClickAble;
    }

    /**
     * 设置地图刷新模式
     *
     * @param isFreshMarkerAble
     */
    public void setFreshMarkerAble(boolean isFreshMarkerAble)
    {
        // Read in onStart by initMarkers.
        this.isFreshMarkerAble = isFreshMarkerAble;
    }

    /**
     * 设置search搜索显示标记
     *
     * @param isSearchAble
     */
    public void setSearchViewVisible(boolean isSearchAble)
    {
        this.isSearchAble = isSearchAble;
        if (isSearchAble)
        {
            setSearchVisible(View.VISIBLE);
        }
        else
        {
            setSearchVisible(View.GONE);
        }
    }

    /**
     * 设置地址的展示view的显示标记
     *
     * @param isAdressVisible
     */
    public void setAdressViewVisible(boolean isAdressVisible)
    {
        if (isAdressVisible)
        {
            setVisibility(R.id.rl_address_view, View.VISIBLE);
        }
        else
        {
            setVisibility(R.id.rl_address_view, View.GONE);
        }
    }

    /**
     * 设置显示的地址
     *
     * @param adress
     */
    public void setDisplayAdress(String adress)
    {
        lazySetTextViewText(R.id.tv_address, adress);
    }

    /**
     * 设置显示效果，自动移动到定位点
     *
     * @param isAutoMoveTo
     */
    public void setAutoMoveToAble(boolean isAutoMoveTo)
    {
        // Read only on the first onResume after the map is built.
        this.isAutoMoveTo = isAutoMoveTo;
    }

    /**
     * 获取对应的ballon覆盖物的数据,在加载之前
     */
    protected abstract List<BallonOverlay> getBallonOverlayList(GeoPoint searchPoint, String searchQueryText);

    /**
     * 对应泡泡的点击事件
     */
    protected abstract void onClickBallonOverlay(View itemView,
                                                 BallonOverlay overlay);

    /**
     * Ballon覆盖加载任务
     */
    private static class MarkerLoadTask extends
            AsyncTask<Void, Void, Void>
    {
        // 保存最新覆盖集
        private BaiduMapFragment fragment;
        /**
         * Written on the worker thread in doInBackground and read in onPostExecute on the UI
         * thread.
         */
        private List<BallonOverlay> ballonOverlays;

        public MarkerLoadTask(BaiduMapFragment f)
        {
            this.fragment = f;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Runs off the UI thread, so the subclass's getBallonOverlayList may block but must
            // not touch views.
            return loadOverlays(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            applyOverlays(result);
        }

        // 加载Ballon覆盖物集
        protected Void loadOverlays(Void... params)
        {
            GeoPoint searchPoint = fragment.getSearchPoint();
            String searchQueryText = fragment.getQueryText();
            ballonOverlays = fragment.getBallonOverlayList(searchPoint,
                    searchQueryText);
            return null;
        }

        /**
         * <p>
         * <strong>Introduce:</strong>将Ballon覆盖物集渲染到地图<br>
         * </p>
         */
        protected void applyOverlays(Void result)
        {
            // 渲染覆盖物
            if (ballonOverlays != null && ballonOverlays.size() > 0)
            {
                for (int i = 0; i < ballonOverlays.size(); i++)
                {
                    BallonOverlay overlay = ballonOverlays.get(i);
                    LatLng point = new LatLng(overlay.getLatitude(),
                            overlay.getLongitude());
                    // Points already in the holder are skipped. Example: the holder has A and the
                    // list is [A, B]; only B is added, with num 1.
                    if (!fragment.mkHolder.contains(point))
                    {// 不包含时，确认Overlay
                        Marker marker = addOverlayMarker(overlay, point, i);
                        fragment.mkHolder.put(marker, overlay);
                    }
                }
            }
        }

        private Marker addOverlayMarker(BallonOverlay overlay, LatLng point, int num)
        {
            // Each new overlay gets a click listener that forwards to the subclass and a close
            // listener that hides the info window.
            Marker marker = fragment.addMarker(overlay, point, num);
            // 设置Ballon覆盖物点击事件
            overlay.setOnClickListener(new BallonClickListener(fragment,
                    overlay));

            // 设置Ballon覆盖物关闭窗口事件
            overlay.setOnCloseBallonOverlayListener(new BallonOverlay.OnCloseListener()
            {
                @Override
                public void onClose()
                {
                    // Closing a balloon hides the map's info window.
                    fragment.hideInfoWindow();
                }

            });
            return marker;
        }

    }

    /**
     * Ballon覆盖物点击监听器
     */
    private static class BallonClickListener implements View.OnClickListener
    {
        private BaiduMapFragment frame;
        private BallonOverlay overlay;

        public BallonClickListener(BaiduMapFragment frame, BallonOverlay overlay)
        {
            this.frame = frame;
            this.overlay = overlay;
        }

        @Override
        public void onClick(View v)
        {
            // Forwards the tap, with the overlay bound at load time, to the subclass's
            // onClickBallonOverlay.
            frame.onClickBallonOverlay(v, overlay);
        }
    }

}
