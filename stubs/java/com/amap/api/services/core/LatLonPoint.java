// Stand-in for the AMap search SDK's LatLonPoint (com.amap.api.services.core): a point of a search result.
package com.amap.api.services.core;

public interface LatLonPoint {

    double getLatitude();

    double getLongitude();
}
