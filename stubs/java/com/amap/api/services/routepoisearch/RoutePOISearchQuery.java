// Stand-in for the AMap search SDK's RoutePOISearchQuery (com.amap.api.services.routepoisearch): a query for points of interest along a route.
package com.amap.api.services.routepoisearch;

public class RoutePOISearchQuery {
}
