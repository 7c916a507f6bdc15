// Stand-in for the AMap search SDK's RoutePOISearchResult (com.amap.api.services.routepoisearch): points of interest found along a route (none are found here).
package com.amap.api.services.routepoisearch;

public interface RoutePOISearchResult {
}
