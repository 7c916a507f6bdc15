// Stand-in for the Baidu map SDK's LatLngBounds (com.baidu.mapapi.model): the visible area of the map.
package com.baidu.mapapi.model;

public class LatLngBounds {

    public LatLng northeast;
}
