// Stand-in for the AMap SDK's Marker (com.amap.api.maps.model): a marker added to a map that draws nothing.
package com.amap.api.maps.model;

public class Marker {

    public void setInfoWindowEnable(boolean enabled) {
    }
}
