/*
 * Lets the user pick a location on a map and hands it back to the screen that opened it. The
 * starting latitude, longitude and address come from the launching intent as strings. The map
 * shows a centre marker there, and the address appears in the search box. A submitted text query
 * leads to actGeoCode and a map tap leads to actReverseGeoCode, and both update the shared fields
 * address, positionlat and positionlng. The header's right button returns those three values as
 * string extras with result code 70 and closes the host activity.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.valberix.mobile.android.R;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.common.fragment.BaiduMapFragment;
import com.valberix.mobile.android.common.listener.GeoCodeListener;
import com.valberix.mobile.android.common.listener.HeadOperateListener2;
import com.valberix.mobile.android.common.widget.map.BallonOverlay;
import com.valberix.mobile.android.common.widget.map.GeoPoint;

import java.util.List;

/**
 * 地址选择地图Fragment
 * 
 */
public class AddressMapFragment extends BaiduMapFragment implements GeoCodeListener {
    /**
     * Latitude of the chosen point; stays 0.0 when the intent carries no value, and is changed by
     * geocoding and map taps.
     */
    private double positionlat;
    private double positionlng;
    /**
     * Overwritten in getIntetnData by the intent's "address" extra, which is null when the extra
     * is absent.
     */
    private String address = "";
    private EditText et_search_view;

    @Override
    protected void initHead(View view) {
    }

    /**
     * A missing or empty extra leaves the coordinate at its previous value (0.0 at start), while
     * "39.9" becomes 39.9.
     */
    private void getIntetnData() {
        String positionlatStr = mFrameActivity.getIntent().getStringExtra(
                "positionlat");
        if (!StringUtils.isEmpty(positionlatStr)) {
            positionlat = Double.parseDouble(positionlatStr);
        }
        String positionlngStr = mFrameActivity.getIntent().getStringExtra(
                "positionlng");
        if (!StringUtils.isEmpty(positionlngStr)) {
            positionlng = Double.parseDouble(positionlngStr);
        }
        address = mFrameActivity.getIntent().getStringExtra(
                "address");
    }

    @Override
    protected void initSearch(View contentView) {
        // Intent values must be loaded before the search box is filled, because the prefill reads
        // address.
        getIntetnData();
        et_search_view = (EditText) contentView.findViewById(R.id.et_search_view);
        if (!StringUtils.isEmpty(address)) {
            et_search_view.setText(address);
        }
    }

    @Override
    protected void initDataAdapter() {
    }

    @Override
    protected void initWidget(View contentView) {
        initDisplaySet();
        // Registers the header handler whose right-text action returns the result and finishes.
        mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new SaveResultListener());
        super.initWidget(contentView);
        // Arguments go longitude first, then latitude; if initSearch has not run yet, both are
        // still 0.0.
        GeoPoint ltPoint = new GeoPoint(positionlng, positionlat);
        initMarker(ltPoint);
    }

    private void initDisplaySet() {
        setMapClickAble(true);
        setFreshMarkerAble(true);
        setSearchViewVisible(true);
        setAdressViewVisible(false);
        setAutoMoveToAble(true);
        setmOnActGeoCoderListener(this);
    }

    @Override
    protected List<BallonOverlay> getBallonOverlayList(GeoPoint searchPoint, String searchQurey) {
        // Returns null, so search produces no balloon overlays on this map.
        return null;
    }

    @Override
    protected void onClickBallonOverlay(View ballonView, BallonOverlay ballonOverlay) {
    }

    @Override
    public boolean onQueryTextSubmit(String cityName, String searchQurey) {
        // An empty query returns false without searching; otherwise the query text is kept as the
        // address until a geocode result replaces it.
        if (StringUtils.isEmpty(searchQurey)) {
            return false;
        }
        address = searchQurey;
        search(cityName, searchQurey);
        return super.onQueryTextSubmit(cityName, searchQurey);
    }

    @Override
    public void actGeoCode(String adress, GeoPoint ltPoint) {
        // A null point leaves the previous address, coordinates and marker unchanged.
        if (ltPoint != null) {
            address = adress;
            positionlat = ltPoint.getLatitude();
            positionlng = ltPoint.getLongitude();
            mSearchView.setText(adress);
            setDisplayAdress(adress);
            initMarker(ltPoint);
        }
    }

    /**
     * The marker is built from the fields, not from ltPoint, so callers must store the coordinates
     * first, while the camera moves to ltPoint.
     */
    private void initMarker(GeoPoint ltPoint) {
        LatLng geoPoint = new LatLng(positionlat, positionlng);
        addSearchCenterMarker(geoPoint);
        moveTo(ltPoint);
    }

    @Override
    public void actReverseGeoCode(String address, String city, String province) {
        this.address = address;
        mSearchView.setText(address);
        et_search_view.setText(address);
    }

    @Override
    protected void searchAddressFromMap(GeoPoint ltPoint) {
        positionlat = ltPoint.getLatitude();
        positionlng = ltPoint.getLongitude();
        search(ltPoint);
    }

    private class SaveResultListener extends HeadOperateListener2 {

        @Override
        public void actOnRightText(View view) {
            /**
             * 地址为空时，使用搜索框中的文字作为地址名称
             */
            if (StringUtils.isEmpty(address)) {
                address = et_search_view.getText().toString().trim();
            }
            Intent intent = new Intent();
            // The coordinates are serialised by string concatenation, so an unset value is sent as
            // "0.0".
            intent.putExtra("positionlat",
                    positionlat + "");
            intent.putExtra("positionlng",
                    positionlng + "");
            intent.putExtra("address", address);
            // Returns result code 70 with the three extras, then closes the host activity.
            mFrameActivity.setResult(70,intent);
            mFrameActivity.finish();
        }

    }
}
