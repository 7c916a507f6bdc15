// Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map): the map's camera (reported to status listeners,
// which the stand-in never calls).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {

    public LatLng target;
    public Point targetScreen;
    public LatLngBounds bound;
}
