// Stand-in for the AMap search SDK's LatLonSharePoint (com.amap.api.services.core): a point to share (the search service is not reachable here).
package com.amap.api.services.core;

public interface LatLonSharePoint {
}
