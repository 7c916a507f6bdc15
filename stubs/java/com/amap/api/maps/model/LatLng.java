// Stand-in for the AMap SDK's LatLng (com.amap.api.maps.model): a position on the map.
package com.amap.api.maps.model;

public class LatLng {

    /**
     * The coordinates are dropped here; AMap's LatLng keeps them.
     */
    public LatLng(double latitude, double longitude) {
    }
}
