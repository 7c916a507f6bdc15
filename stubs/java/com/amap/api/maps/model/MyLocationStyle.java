// Stand-in for the AMap SDK's MyLocationStyle (com.amap.api.maps.model): how the device position would be shown.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }
}
