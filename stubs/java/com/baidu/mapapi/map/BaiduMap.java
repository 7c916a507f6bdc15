// Stand-in for the Baidu map SDK's BaiduMap controller (com.baidu.mapapi.map): nothing is drawn, so settings, camera
// moves, overlays and info windows change nothing visible, and no map click or camera change is ever reported.
// An added marker overlay keeps the position it was given; the marker listener is kept for the tap a user would make.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setMapType(int type) {
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    private OnMarkerClickListener markerClick;

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClick = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }

    public void hideInfoWindow() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        // Only MarkerOptions work here: any other options throw ClassCastException, unlike Baidu's
        // map, which adds every overlay kind.
        return new Marker(((MarkerOptions) options).position);
    }
}
