// Stand-in for the Baidu map SDK's MyLocationConfiguration (com.baidu.mapapi.map): how the device position is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode { NORMAL }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
    }
}
